package com.fenrelia.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenrelia.app.android.application.MyApplication;

/**
 * Small string settings of the app (login, psd, isfrist, type_spl), in one preferences file.
 */
public class SharedPreferenceUtil {

    private static final String NAME = "fenrelia";

    private static SharedPreferences sp() {
        return MyApplication.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void setInfoToShared(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    /**
     * Returns "" when the key was never set.
     */
    public static String getInfoFromShared(String key) {
        return sp().getString(key, "");
    }
}
