package com.baidu.platform.comapi.wnplatform;

// Stand-in for an internal singleton of the Baidu walk-navigation SDK; c() is the navigation mode
// (the waypoint overlay shows numbers only in mode 2). This stand-in is always in mode 0.
public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public static a_2 a() {
        return INSTANCE;
    }

    public int c() {
        return 0;
    }
}
