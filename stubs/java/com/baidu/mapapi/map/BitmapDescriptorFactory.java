package com.baidu.mapapi.map;

import android.graphics.Bitmap;

// Stand-in for the Baidu map SDK's BitmapDescriptorFactory.
public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor();
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor();
    }
}
