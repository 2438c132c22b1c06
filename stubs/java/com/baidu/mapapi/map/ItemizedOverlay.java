package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

// Stand-in for the Baidu map SDK's ItemizedOverlay: keeps its items, draws nothing.
public class ItemizedOverlay {
    private final List<OverlayOptions> items = new ArrayList<>();

    public ItemizedOverlay(Drawable marker, MapView mapView) {
    }

    public void addItem(OverlayOptions item) {
        items.add(item);
    }

    public boolean removeAll() {
        items.clear();
        return true;
    }

    public List<OverlayOptions> getItems() {
        return items;
    }
}
