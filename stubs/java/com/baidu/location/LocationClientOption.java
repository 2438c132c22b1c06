package com.baidu.location;

// Stand-in for the Baidu location SDK's LocationClientOption: takes the settings; they change nothing here.
public class LocationClientOption {
    public void setOpenGps(boolean openGps) {
    }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
    }
}
