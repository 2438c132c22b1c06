package com.baidu.platform.comapi.wnplatform.c;

import android.util.Log;

// Stand-in for the Baidu walk-navigation SDK's internal log helper.
public class a {
    public static void a(String tag, String msg) {
        Log.d(tag, msg);
    }
}
