package com.baidu.platform.comapi.walknavi.f.a;

import com.baidu.mapapi.bikenavi.model.RouteGuideKind;

// Stand-in for an internal helper of the Baidu walk-navigation SDK: the upper and lower icon of a
// manoeuvre kind. This stand-in has no icons, so both are 0.
public class c {
    public static int[] a(RouteGuideKind kind) {
        return new int[]{0, 0};
    }
}
