package com.baidu.location;

// Stand-in for the Baidu location SDK's LocationClientOption: keeps the settings; they change nothing here.
public class LocationClientOption {
    boolean openGps;
    boolean ignoreKillProcess = true;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
        this.ignoreKillProcess = ignoreKillProcess;
    }
}
