package cn.jpush.android.api;

import android.content.Context;

import java.util.HashSet;

// Stand-in for the JPush SDK, a push service: registers nowhere; keeps the last alias set
// (getAlias()) and answers the callback at once with success (0) and no tags.
public class JPushInterface {
    private static String alias;

    public static void init(Context ctx) {
    }

    public static void setAlias(Context ctx, String newAlias, TagAliasCallback callback) {
        alias = newAlias;
        callback.gotResult(0, newAlias, new HashSet<String>());
    }

    /** For tests: the alias last set. */
    public static String getAlias() {
        return alias;
    }
}
