package com.baidu.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

// Stand-in for the Baidu location SDK's LocationClient, a device: start() hands every registered
// listener one fix read from the system properties baidu.location.lat / baidu.location.lng
// (defaults 32.3942 / 119.4129, in Yangzhou).
public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<>();

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        BDLocation location = new BDLocation(Double.parseDouble(System.getProperty("baidu.location.lat", "32.3942")),
                Double.parseDouble(System.getProperty("baidu.location.lng", "119.4129")));
        for (BDLocationListener l : new ArrayList<>(listeners)) {
            l.onReceiveLocation(location);
        }
    }

    public void stop() {
    }
}
