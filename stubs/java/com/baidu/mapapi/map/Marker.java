package com.baidu.mapapi.map;

// Stand-in for the Baidu map SDK's Marker: the overlay addOverlay hands back for MarkerOptions.
public class Marker extends Overlay {
}
