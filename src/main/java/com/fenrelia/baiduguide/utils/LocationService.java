/*
 * Wraps a single LocationClient: listeners are registered on it, an option is applied with
 * setLocationOption, and start or stop runs it. Both options are built lazily and take effect only
 * once passed to setLocationOption.
 */
package com.fenrelia.baiduguide.utils;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 定位服务: one LocationClient with a default and a custom option.
 */
public class LocationService {
    private LocationClient client;
    private LocationClientOption defaultOption, option;

    public LocationService(Context ctx) {
        client = new LocationClient(ctx);
    }

    public void registerListener(BDLocationListener listener) {
        client.registerLocationListener(listener);
    }

    public void unregisterListener(BDLocationListener listener) {
        client.unRegisterLocationListener(listener);
    }

    public void setLocationOption(LocationClientOption option) {
        client.setLocOption(option);
    }

    /**
     * GPS on.
     */
    public LocationClientOption getDefaultLocationClientOption() {
        // Built on the first call and the same instance returned afterwards, so a caller's changes
        // to it persist across calls.
        if (defaultOption == null) {
            defaultOption = new LocationClientOption();
            defaultOption.setOpenGps(true);
        }
        return defaultOption;
    }

    /**
     * The custom option, plain until changed by its user.
     */
    public LocationClientOption getOption() {
        // Built lazily in the same way, starting from the library's defaults.
        if (option == null) {
            option = new LocationClientOption();
        }
        return option;
    }

    public void start() {
        client.start();
    }

    public void stop() {
        client.stop();
    }
}
