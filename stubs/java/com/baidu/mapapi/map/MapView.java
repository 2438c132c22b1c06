package com.baidu.mapapi.map;

// Stand-in for the Baidu map SDK's MapView: only a handle the overlays are tied to; draws nothing.
public class MapView {
}
