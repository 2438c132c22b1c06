package com.baidu.mapapi.map;

// Stand-in for the Baidu map SDK's Stroke: line width and colour.
public class Stroke {
    public Stroke(int strokeWidth, int color) {
    }
}
