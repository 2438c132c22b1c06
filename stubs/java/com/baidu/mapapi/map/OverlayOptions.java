package com.baidu.mapapi.map;

// Stand-in for the Baidu map SDK's OverlayOptions: the description of something to put on the map.
public abstract class OverlayOptions {
    Overlay toOverlay() {
        return new Overlay();
    }
}
