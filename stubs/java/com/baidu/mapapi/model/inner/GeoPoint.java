package com.baidu.mapapi.model.inner;

// Stand-in for the Baidu map SDK's internal GeoPoint: takes the coordinates, does nothing else.
public class GeoPoint {
    public GeoPoint(double latitude, double longitude) {
    }
}
