package com.fenrelia.basic.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class AndroidUtil {

    /** IMEI when READ_PHONE_STATE is granted and the system gives it, else ANDROID_ID; never null. */
    public static String getDeviceId(Context ctx) {
        String id = null;
        if (ctx.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            try {
                id = ((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            } catch (SecurityException e) {
                // Android 10+ refuses the IMEI to ordinary apps.
            }
        }
        if (id == null)
            id = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
