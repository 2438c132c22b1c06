package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

// Stand-in for the Baidu map SDK's CircleOptions: keeps centre and radius.
public class CircleOptions extends OverlayOptions {
    private LatLng center;
    private int radius;

    /**
     * Ignored here, like stroke; the SDK paints the circle with both.
     */
    public CircleOptions fillColor(int fillColor) {
        return this;
    }

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions stroke(Stroke stroke) {
        return this;
    }

    public CircleOptions radius(int radius) {
        this.radius = radius;
        return this;
    }

    public LatLng getCenter() {
        return center;
    }

    public int getRadius() {
        return radius;
    }
}
