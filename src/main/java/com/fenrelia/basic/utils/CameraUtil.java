package com.fenrelia.basic.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * Camera and album pickers. The camera writes its photo to tempFile.
 */
public class CameraUtil {
    public static File tempFile;

    public static void openCamera(Activity act, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (hasSdcard()) {
            tempFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), System.currentTimeMillis() + ".png");
            Uri uri;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                uri = Uri.fromFile(tempFile);
            } else {
                // 7.0+ forbids file:// Uris in intents, so the file is handed over through MediaStore,
                // which picks its path (newer media stores refuse one given by the app).
                ContentValues values = new ContentValues(1);
                values.put(MediaStore.Images.Media.DISPLAY_NAME, tempFile.getName());
                uri = act.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                tempFile = new File(handleImageBeforeKitKat(act, new Intent().setData(uri)));
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        act.startActivityForResult(intent, requestCode);
    }

    public static void selectFromAlbum(Activity act, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        act.startActivityForResult(intent, requestCode);
    }

    /** File path of the picture an album result points at (null if it cannot be found). */
    public static String handleImageBeforeKitKat(Activity act, Intent data) {
        Uri uri = data.getData();
        if ("file".equals(uri.getScheme()))
            return uri.getPath();
        String path = null;
        Cursor c = act.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (c != null) {
            if (c.moveToFirst())
                path = c.getString(c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            c.close();
        }
        return path;
    }

    public static boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
