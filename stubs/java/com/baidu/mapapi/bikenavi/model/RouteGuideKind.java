package com.baidu.mapapi.bikenavi.model;

// Stand-in for the Baidu navigation SDK's manoeuvre kinds (a few of them).
public enum RouteGuideKind {
    NL_Maneuver_Kind_Invalid,
    NL_Maneuver_Kind_Front,
    NL_Maneuver_Kind_Right,
    NL_Maneuver_Kind_Back,
    NL_Maneuver_Kind_Left
}
