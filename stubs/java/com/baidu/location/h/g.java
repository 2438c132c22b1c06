package com.baidu.location.h;

// Stand-in for an internal class of the Baidu location SDK; the app only prints this field in a log line.
public class g {
    public static String aa;
}
