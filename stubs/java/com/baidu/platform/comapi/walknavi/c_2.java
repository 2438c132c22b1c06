package com.baidu.platform.comapi.walknavi;

import com.baidu.mapapi.map.MapView;

// Stand-in for an internal singleton of the Baidu walk-navigation SDK: t().a() gives the map view
// the navigation overlays belong to.
public class c_2 {
    private static final c_2 INSTANCE = new c_2();
    private final MapHolder holder = new MapHolder();

    public static c_2 a() {
        return INSTANCE;
    }

    public MapHolder t() {
        return holder;
    }

    public static class MapHolder {
        private final MapView mapView = new MapView();

        public MapView a() {
            return mapView;
        }
    }
}
