/*
 * Maintains one shared map overlay of via-point markers and rebuilds it from parallel arrays of
 * coordinates and indexes. Each entry passes through a reused Bundle to addMarker, which logs it
 * and builds the position. addMarker then asks createMarkerIcon for a bitmap drawn from an
 * inflated layout whose label is either the entry's index or a fixed character.
 */
package com.baidu.platform.comapi.wnplatform.g;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.inner.GeoPoint;
import com.baidu.platform.comapi.walknavi.c_2;
import com.baidu.platform.comapi.wnplatform.a_2;
import com.fenrelia.app.R;

public class b extends ItemizedOverlay {

    private Context context;
    private TextView indexText;
    private ImageView iconImage;
    private View markerView;
    /**
     * Lazily created single instance, supplied by the holder class.
     */
    public static b b(){
        return InstanceHolder.INSTANCE;
    }

    private b(){
        super(null, c_2.a().t().a());
    }

    /**
     * Clears the overlay first, so each call replaces the whole set; markerys and markerIndexs
     * must be at least as long as markerxs, and every entry is attempted.
     */
    public void a(Context context, int[] markerxs, int[] markerys, int[] markerIndexs) {
        this.context = context;
        // The same Bundle serves every entry; all three keys are rewritten before each addMarker
        // call.
        Bundle bundles = new Bundle();
        removeAll();
        for (int marki = 0; marki < markerxs.length; marki++) {
            bundles.putDouble("x", markerxs[marki]);
            bundles.putDouble("y", markerys[marki]);
            bundles.putInt("index", markerIndexs[marki]);
            this.addMarker(context,bundles);
        }
    }

    private void addMarker(Context context,Bundle bundle) {
        // x is longitude and y latitude, matching how the array method fills the Bundle; a null
        // icon drops the entry.
        double lng = bundle.getDouble("x");
        double lat = bundle.getDouble("y");
        int index = bundle.getInt("index");
        com.baidu.platform.comapi.wnplatform.c.a.a("tag","addItem:lng:"+lng+"lat:"+lat+"index:"+index);
        new GeoPoint(lat, lng);
        LatLng itemPoint = new LatLng(lat, lng);
        MarkerOptions markerOptions = new MarkerOptions();
        BitmapDescriptor bitmapDescriptor = this.createMarkerIcon(context,index);
        if (bitmapDescriptor != null) {
            markerOptions.icon(bitmapDescriptor);
            markerOptions.position(itemPoint);
            this.addItem(markerOptions);
        }
    }

    /**
     * Returns null when context is not an Activity or any view step throws.
     */
    private BitmapDescriptor createMarkerIcon(Context context, int index) {
        BitmapDescriptor bitmapDescriptor = null;
        try {
            this.markerView = ((Activity)context).getLayoutInflater().inflate(R.layout.daoyou, null);
            this.indexText = (TextView)this.markerView.findViewById(com.fenrelia.app.R.id.ssdk_sina_web_net_error);
            this.iconImage = (ImageView)this.markerView.findViewById(com.fenrelia.app.R.id.ssdk_sina_web_login_title);

            // Example: when a_2.a().c() returns 2, index 3 shows as "3"; otherwise every marker
            // shows the same fixed character.
            if (a_2.a().c() == 2) {
                this.indexText.setText(index +"");
            } else {
                this.indexText.setText("途");
            }
            this.markerView.setDrawingCacheEnabled(true);
            // Measured and laid out by hand because the view is never attached; without this it
            // has no size to draw.
            this.markerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            this.markerView.layout(0, 0, this.markerView.getMeasuredWidth(), this.markerView.getMeasuredHeight());
            this.markerView.buildDrawingCache();
            Bitmap bitmap = this.markerView.getDrawingCache();
            bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        } catch (Exception e) {
        }
        return bitmapDescriptor;
    }

    private static class InstanceHolder {
        static final b INSTANCE=new b();
    }
}
