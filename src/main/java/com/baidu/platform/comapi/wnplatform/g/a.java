/*
 * Maintains one shared map overlay of route-guide markers and rebuilds it from parallel arrays of
 * coordinates and guide kinds. The array method packs each entry into a Bundle of position and two
 * image resource ids. The Bundle method turns that into a positioned marker, and createMarkerIcon
 * draws both images through an inflated layout into the bitmap used as its icon. The context and
 * view fields are overwritten on every call and hold only the most recent ones.
 */
package com.baidu.platform.comapi.wnplatform.g;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mapapi.bikenavi.model.RouteGuideKind;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.inner.GeoPoint;
import com.baidu.platform.comapi.walknavi.c_2;
import com.baidu.platform.comapi.walknavi.f.a.c;
import com.fenrelia.app.R;

public class a extends ItemizedOverlay {
    private Context context;
    private ImageView upImage;
    private ImageView downImage;
    private View markerView;

    /**
     * Returns the single instance, which the holder class creates lazily and thread-safely on
     * first use.
     */
    public static a b() {
        return InstanceHolder.INSTANCE;
    }

    private a() {
        super(null, c_2.a().t().a());
    }

    public void c() {
        this.removeAll();
    }

    /**
     * Clears the overlay first, so each call replaces the whole set. markerys and guideKinds must
     * be at least as long as markerxs. Entries whose guideKinds value is not below the number of
     * RouteGuideKind values get no marker.
     */
    public void a(Context context, int[] markerxs, int[] markerys, int[] guideKinds) {
        this.context = context;
        // One Bundle is reused for every entry; all four keys are rewritten before each use, so
        // nothing carries over from the previous entry.
        Bundle bundles = new Bundle();
        removeAll();
        for (int marki = 0; marki < markerxs.length; marki++) {
            // Int coordinates are widened to double; x is read back as longitude and y as
            // latitude.
            bundles.putDouble("x", markerxs[marki]);
            bundles.putDouble("y", markerys[marki]);
            if (guideKinds[marki] < RouteGuideKind.values().length) {
                // guideKinds holds the kind's position in RouteGuideKind.values(); the first
                // element of the returned pair is stored as upResId and the second as downResId.
                int[] resIds = c.a(RouteGuideKind.values()[guideKinds[marki]]);
                bundles.putInt("upResId", resIds[0]);
                bundles.putInt("downResId", resIds[1]);
                this.a(context,bundles);
            }
        }
    }

    /**
     * A key absent from the Bundle reads as 0; a null icon means no marker is added for this
     * entry.
     */
    public void a(Context context,Bundle bundle) {
        double lng = bundle.getDouble("x");
        double lat = bundle.getDouble("y");
        int upResId = bundle.getInt("upResId");
        int downResId = bundle.getInt("downResId");
        new GeoPoint(lat,lng);
        // LatLng takes latitude first, hence y before x.
        LatLng itemPoint = new LatLng(lat,lng);
        MarkerOptions markerOptions = new MarkerOptions();
        BitmapDescriptor bitmapDescriptor = this.createMarkerIcon(context,upResId,downResId);
        if (bitmapDescriptor != null) {
            markerOptions.icon(bitmapDescriptor);
            markerOptions.position(itemPoint);
            this.addItem(markerOptions);
        }
    }

    /**
     * Returns null when context is not an Activity or any step throws, which makes the caller skip
     * that marker.
     */
    private BitmapDescriptor createMarkerIcon(Context context, int upResId, int downResId) {
        BitmapDescriptor bitmapDescriptor = null;
        try {
            this.markerView = ((Activity)context).getLayoutInflater().inflate(R.layout.ddgl, null);
            this.upImage = (ImageView)this.markerView.findViewById(com.fenrelia.app.R.id.ssdk_sina_web_refresh);
            this.upImage.setImageResource(upResId);
            this.downImage = (ImageView)this.markerView.findViewById(com.fenrelia.app.R.id.ssdk_sina_web_title);
            this.downImage.setImageResource(downResId);
            this.markerView.setDrawingCacheEnabled(true);
            // The inflated view is never attached to a window, so it is measured with UNSPECIFIED
            // specs to its natural size and laid out by hand; otherwise it would have zero size
            // and nothing to capture.
            this.markerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            this.markerView.layout(0, 0, this.markerView.getMeasuredWidth(),this.markerView.getMeasuredHeight());
            this.markerView.buildDrawingCache();
            Bitmap bitmap = this.markerView.getDrawingCache();
            bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        } catch (Exception e) {
        }
        return bitmapDescriptor;
    }

    private static class InstanceHolder {
        static final a INSTANCE = new a();
    }
}
