package com.baidu.mapapi.map;

// Stand-in for the Baidu map SDK's Overlay: what addOverlay hands back.
public class Overlay {
}
