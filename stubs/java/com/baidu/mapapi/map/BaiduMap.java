package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

// Stand-in for the Baidu map SDK's BaiduMap: draws nothing, keeps the overlays added.
public class BaiduMap {
    private final List<OverlayOptions> overlays = new ArrayList<>();

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public Overlay addOverlay(OverlayOptions options) {
        overlays.add(options);
        return options.toOverlay();
    }

    public void animateMapStatus(MapStatusUpdate update) {
    }

    public void clear() {
        overlays.clear();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
    }

    /** For tests: the overlays on the map, in the order added. */
    public List<OverlayOptions> getOverlays() {
        return overlays;
    }
}
