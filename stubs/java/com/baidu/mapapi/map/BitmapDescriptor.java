package com.baidu.mapapi.map;

// Stand-in for the Baidu map SDK's BitmapDescriptor: names the picture of a marker (a resource id or a bitmap).
public class BitmapDescriptor {
}
