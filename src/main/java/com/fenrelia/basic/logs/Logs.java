/*
 * Filters messages by one shared static level before passing them to android.util.Log.
 */
package com.fenrelia.basic.logs;

import android.util.Log;

/**
 * Log wrapper: messages below the set level (android.util.Log priorities) are dropped.
 */
public class Logs {
    private static final String TAG = "Logs";
    private static int level = Log.VERBOSE;

    public static void setLogLevel(int logLevel) {
        level = logLevel;
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        // Logs only when level is at most DEBUG, so setting level to Log.ERROR mutes d but keeps
        // e. String.valueOf prints a null msg as "null".
        if (level <= Log.DEBUG)
            Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (level <= Log.ERROR)
            Log.e(tag, String.valueOf(msg));
    }
}
