/*
 * Static helpers that scale a bitmap, read a whole file into bytes, and write bytes to a file.
 * Errors are caught inside: readFile then returns null and writeToSdcard returns false.
 */
package com.fenrelia.bscanner.qrcodecore;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageFileUtil {
    //放大缩小图片
    public static Bitmap zoomBitmap(Bitmap bitmap, int w) {
        Matrix matrix = new Matrix();
        // The output is always 2w by 2w, and the aspect ratio is not kept: a 100x50 bitmap with
        // w=100 gets scales 2.0 and 4.0, giving 200x200.
        float scaleWidht = ((float) (w*2) / bitmap.getWidth());
        float scaleHeight = ((float) (w*2 ) / bitmap.getHeight());
        matrix.setScale(scaleWidht, scaleHeight);
        Bitmap newMap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, false);
        return newMap;
    }
    //读取文件的方法
    public static byte[] readFile(String file) {
        FileInputStream in = null;
        ByteArrayOutputStream bout = null;
        byte[] result = null;
        try {
            in = new FileInputStream(file);
            // The file is read in 8 KB chunks; size is the count actually read, so a short final
            // chunk is copied exactly.
            byte[] buf = new byte[1024 * 8];
            int size = -1;
            bout = new ByteArrayOutputStream();
            while ((size = in.read(buf)) != -1) {
                bout.write(buf, 0, size);
            }
            result = bout.toByteArray();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (bout != null) {
                    bout.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return result;
    }
    //写到SD卡中
    public static boolean writeToSdcard(byte[] data, String dirPath,
                                        String localFileName) {
        FileOutputStream out = null;
        boolean res = false;
        try {
            // dirPath is joined without a separator, so it must end with one: "/sdcard/dir" plus
            // "a.png" gives "/sdcard/dira.png".
            File file = new File(dirPath + localFileName);
            if (file.exists()) {
                file.delete();
            }
            out = new FileOutputStream(file);
            out.write(data);
            out.flush();
            // Set only after the write and flush succeed; a failure while closing afterwards does
            // not change it.
            res = true;
        } catch (Exception e) {
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return res;
    }

}
