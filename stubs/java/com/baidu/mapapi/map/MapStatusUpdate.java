package com.baidu.mapapi.map;

// Stand-in for the Baidu map SDK's MapStatusUpdate: the move to a status.
public class MapStatusUpdate {
}
