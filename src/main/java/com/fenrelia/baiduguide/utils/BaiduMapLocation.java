/*
 * Starts and stops Baidu location updates for a listener through either a LocationClient or a
 * LocationService, depending on which start method is called. Each close method needs its matching
 * start method called first, since the client or service field is null until then.
 */
package com.fenrelia.baiduguide.utils;

import android.app.Activity;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度地图 定位
 */
public class BaiduMapLocation {
    //定位客户端
    private LocationClient mLocClient;

    private LocationService locationService = null;

    public void close(BDLocationListener mListener) {
        mLocClient.unRegisterLocationListener(mListener);
        mLocClient.stop();
    }


    public void starLocation(final Activity act,BDLocationListener mListener) {
        // Each call builds a new client and keeps only the latest, so close acts on that one.
        mLocClient = new LocationClient(act);//声明LocationClient类
        mLocClient.registerLocationListener(mListener);//注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);//可选，默认false,设置是否使用gps

        mLocClient.setLocOption(option);
        option.setIgnoreKillProcess(false);
        mLocClient.start();
    }

    public void starLocationService(final Activity act,BDLocationListener mListener) {
        locationService = new LocationService(act);
        locationService.registerListener(mListener);
        // The from extra picks the options: 0 or missing uses getDefaultLocationClientOption, 1
        // uses getOption, and any other value sets no option before start.
        int type = act.getIntent().getIntExtra("from", 0);
        if (type == 0) {
            locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        } else if (type == 1) {
            locationService.setLocationOption(locationService.getOption());
        }
        locationService.start();
    }

    public void closeService(BDLocationListener mListener){
        locationService.unregisterListener(mListener); //注销掉监听
        locationService.stop(); //停止定位服务
    }

}
