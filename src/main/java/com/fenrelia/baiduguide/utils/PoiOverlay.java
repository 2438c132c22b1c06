/*
 * Places the points of one search result on a Baidu map and turns marker taps into place indices.
 * setData must come before addToMap and zoomToSpan, which read the stored result directly.
 * addToMap records each added overlay in the same order as getAllPoi, and onMarkerClick relies on
 * that order to map a tapped marker back to its place. Subclasses override onPoiClick to act on
 * that index.
 */
package com.fenrelia.baiduguide.utils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;
import com.fenrelia.baiduguide.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the places of one PoiResult as markers; a tapped marker calls onPoiClick with its index.
 */
public class PoiOverlay implements BaiduMap.OnMarkerClickListener {
    private BaiduMap baiduMap;
    private PoiResult poiResult;
    /**
     * Overlays in the order of getAllPoi, so a marker's position here is its place's index.
     */
    private List<Overlay> markers = new ArrayList<>();

    public PoiOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public void setData(PoiResult poiResult) {
        this.poiResult = poiResult;
    }

    public PoiResult getPoiResult() {
        return poiResult;
    }

    public void addToMap() {
        markers.clear();
        // One icon is shared by every marker added in this call.
        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.current_location);
        for (PoiInfo poi : poiResult.getAllPoi()) {
            markers.add(baiduMap.addOverlay(new MarkerOptions().position(poi.location).icon(icon)));
        }
    }

    /**
     * Centres the map on the middle of the places, zoomed so that all of them fit.
     */
    public void zoomToSpan() {
        List<PoiInfo> pois = poiResult.getAllPoi();
        if (pois.isEmpty()) {
            return;
        }
        // The start values are the opposite ends of the latitude and longitude ranges, so the
        // first place replaces all four.
        double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
        for (PoiInfo poi : pois) {
            minLat = Math.min(minLat, poi.location.latitude);
            maxLat = Math.max(maxLat, poi.location.latitude);
            minLng = Math.min(minLng, poi.location.longitude);
            maxLng = Math.max(maxLng, poi.location.longitude);
        }
        double span = Math.max(maxLat - minLat, maxLng - minLng);
        // Zoom is log2(360 / span), capped at 18. A span of 0.01 degrees gives about 15.1, and a
        // single place (span 0) gets 18.
        float zoom = span > 0 ? (float) Math.min(18, Math.log(360 / span) / Math.log(2)) : 18;
        LatLng center = new LatLng((minLat + maxLat) / 2, (minLng + maxLng) / 2);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(center).zoom(zoom).build()));
    }

    /**
     * index: the place's position in getPoiResult().getAllPoi(). True when handled.
     */
    public boolean onPoiClick(int index) {
        return false;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        int index = markers.indexOf(marker);
        // A marker not added by this overlay gives -1 and returns false, which leaves the tap
        // unhandled.
        return index >= 0 && onPoiClick(index);
    }
}
