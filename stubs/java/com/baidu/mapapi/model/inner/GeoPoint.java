package com.baidu.mapapi.model.inner;

// Stand-in for the Baidu map SDK's internal GeoPoint: keeps the coordinates, nothing else.
public class GeoPoint {
    private double latitude;
    private double longitude;

    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
