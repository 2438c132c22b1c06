/*
 * Process-wide Application. On creation it publishes itself as the static instance, builds the
 * shared OkHttp client with 30-second connect and read timeouts, registers the speech utility and
 * initialises JPush. The rest is get/set storage shared by any code that calls getInstance():
 * user, location, order info, DisInfo, city, goods type, guide, a string and an image list.
 */
package com.fenrelia.app.android.application;

import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.iflytek.cloud.SpeechUtility;
import com.fenrelia.app.android.entity.CityBean;
import com.fenrelia.app.android.entity.DisInfoBean;
import com.fenrelia.app.android.entity.GuideBean;
import com.fenrelia.app.android.entity.OrderInfosBean;
import com.fenrelia.app.android.entity.TBImage;
import com.fenrelia.app.android.entity.UserBean;
import com.fenrelia.app.service.okhttp.OKHttpClient;
import com.fenrelia.basic.logs.Logs;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 全局application
 */
public class MyApplication extends Application {

    /**
     * Set in onCreate; getInstance returns null until onCreate has run.
     */
    private static MyApplication mApp;
    private UserBean user;  //登录返回全局数据
    private String location;  //当前用户地址(经纬度)
    private OrderInfosBean infosBean;   //下单
    private DisInfoBean.ReturnDataBean disInfo;
    private CityBean city; //根据经纬度返回市级城市
    /**
     * goods_type, str and tb start as empty values rather than null; the other fields stay null
     * until set.
     */
    private String goods_type = "";
    private GuideBean guide;
    private String str = "";
    private List<TBImage> tb = new ArrayList<>();

    public static MyApplication getInstance() {
        return mApp;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        Logs.d("TAG","============");
        mApp = this;

        // 30000 ms is 30 s for both connecting and reading; the write timeout keeps OkHttp's
        // default.
        OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000L, TimeUnit.MILLISECONDS)
                .readTimeout(30000L, TimeUnit.MILLISECONDS)
                .build();

        // Hands the client to the app's own OKHttpClient wrapper, a different class from
        // okhttp3.OkHttpClient despite the near-identical name.
        OKHttpClient.initClient(mOkHttpClient);//初始化OkHttpClient

        // 语音合成应用注册  appID
        SpeechUtility.createUtility(MyApplication.this,"appid=YOUR_IFLYTEK_APP_ID");

        /**
         * 极光推送
         */
        // 初始化
        JPushInterface.init(this);

    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }


    public UserBean getUserBean() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }


    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }


    /*用户下单*/
    public OrderInfosBean getInfosBean() {
        return infosBean;
    }

    public void setInfosBean(OrderInfosBean infosBean) {
        this.infosBean = infosBean;
    }


    public DisInfoBean.ReturnDataBean getDisInfo() {
        return disInfo;
    }

    public void setDisInfo(DisInfoBean.ReturnDataBean disInfo) {
        this.disInfo = disInfo;
    }


    public CityBean getCity() {
        return city;
    }

    public void setCity(CityBean city) {
        this.city = city;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }


    public GuideBean getGuide() {
        return guide;
    }

    /**
     * ParkListAdapter reads the park name through getGuide() on every bind, so a guide must be set
     * before that list is shown.
     */
    public void setGuide(GuideBean guide) {
        this.guide = guide;
    }


    /**
     * Returns the stored list itself, so changes made by one caller are seen by every other
     * reader.
     */
    public List<TBImage> getTb() {
        return tb;
    }

    /**
     * Replaces the reference, so lists handed out earlier are no longer the one stored here.
     */
    public void setTb(List<TBImage> tb) {
        this.tb = tb;
    }
}
