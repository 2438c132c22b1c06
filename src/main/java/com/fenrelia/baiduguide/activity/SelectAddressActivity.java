/*
 * Lets the user pick an address near a starting point, passed in the launching intent's latitude
 * and longitude extras, and returns that address to the caller. initAction marks and centres that
 * point and starts a nearby POI search. The search button starts a city search instead, and both
 * searches deliver their results to onGetPoiResult. That callback rebuilds the address list and
 * adapter, redraws the POI markers with a centre marker and circle, and wires item clicks to
 * finish with the chosen address. mPoiSearch and mBaiduMap are shared by all these steps, so
 * initGui must run before initAction and before any click, and onDestroy releases the search
 * services.
 */
package com.fenrelia.baiduguide.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.SupportMapFragment;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.fenrelia.baiduguide.R;
import com.fenrelia.baiduguide.adapter.SelectAddressAdapter;
import com.fenrelia.baiduguide.entity.AddressBean;
import com.fenrelia.baiduguide.utils.PoiOverlay;
import com.fenrelia.basic.android.base.SWLBaseFragmentActivity;
import com.fenrelia.basic.android.recycleview.BaseRecycleAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址选择
 */
public class SelectAddressActivity extends SWLBaseFragmentActivity implements OnGetPoiSearchResultListener, OnGetSuggestionResultListener, View.OnClickListener {
    private RecyclerView recycle_adress_item;
    private SelectAddressAdapter adapter;
    private EditText edit_text_search;
    private ImageView seach;
    private List<String> suggest;

    /**
     * 默认搜索数量20
     */
    private int DEFAULT_SEARCH_COUNT = 20;
    /**
     * 默认搜索半径10000
     */
    private int DEFAULT_SEARCH_RADIUS = 10000;
    /**
     * 默认缩放18
     */
    private int DEFAULT_ZOOM = 18;
    /**
     * 默认范围radius
     */
    private int radius = 100;

    //POI搜索服务
    private PoiSearch mPoiSearch = null;
    //Sug检索服务，用于获取模糊关键字结果
    private SuggestionSearch mSuggestionSearch = null;
    //百度地图对象
    private BaiduMap mBaiduMap = null;

    //首次定位
    private boolean isFirstIn = true;
    //当前经纬度
    private LatLng mCurrentLatLng;

    /**
     * Backs both the adapter and the item click handler; onGetPoiResult clears and refills it, so
     * a clicked position indexes the most recent result set.
     */
    private ArrayList<AddressBean> mAddressArrayList = new ArrayList<>();

    @Override
    protected int getContentLayout() {
        return R.layout.map_select_addrss;
    }

    @Override
    protected void initGui() {
        // The map comes from the SupportMapFragment with id map in the content layout; the cast
        // throws ClassCastException if that fragment is another type.
        mBaiduMap = ((com.baidu.mapapi.map.SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getBaiduMap();
        edit_text_search = (EditText) findViewById(R.id.edit_text_search);
        seach = (ImageView) findViewById(R.id.seach);
        recycle_adress_item = (RecyclerView) findViewById(R.id.recycle_adress_item);
        // 初始化搜索模块，注册搜索事件监听
        mPoiSearch = PoiSearch.newInstance();
        // The one listener receives nearby and city POI results and also POI detail results.
        mPoiSearch.setOnGetPoiSearchResultListener(this);
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(this);
        seach.setOnClickListener(this);
    }

    @Override
    protected void initAction() {
        // Missing extras default to 0, so without them the map centres on latitude 0, longitude 0
        // and the nearby search runs there.
        double latitude = getIntent().getDoubleExtra("latitude", 0);
        double longitude = getIntent().getDoubleExtra("longitude", 0);
        mCurrentLatLng = new LatLng(latitude, longitude);

        // changeCenterIcon places its marker at mCurrentLatLng, not at its arguments, so the field
        // must be set on the line above first.
        changeCenterIcon(latitude, longitude);

        //移动中心点
        initCenterStatus(mCurrentLatLng, DEFAULT_ZOOM);

        // Runs a nearby search with the trimmed text the field holds at this point; results reach
        // onGetPoiResult asynchronously.
        searchBy(edit_text_search.getText().toString().trim(), latitude, longitude);
    }

    @Override
    protected void init() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.seach) {
            String adress = edit_text_search.getText().toString();
            // Searches by keyword only inside the fixed city name, asking for page 0, with no
            // centre point or radius; the text is sent untrimmed.
            mPoiSearch.searchInCity(new PoiCitySearchOption().city("扬州").keyword(adress).pageNum(0));
        }
    }

    public void changeCenterIcon(double latitude, double longitude) {
        BitmapDescriptor vt_bmp = BitmapDescriptorFactory.fromResource(R.drawable.current_location);
        OverlayOptions option = new MarkerOptions().position(mCurrentLatLng).icon(vt_bmp);
        mBaiduMap.addOverlay(option);
    }

    /**
     * center status设置
     *
     * @param latlng   LatLng
     * @param zoommode 缩放index
     */
    public void initCenterStatus(final LatLng latlng, int zoommode) {
        // 地图状态
        MapStatus mMapStatus = new MapStatus.Builder().target(latlng).zoom(zoommode).build();
        // 地图状态更新描述
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        // 改变地图状态
        mBaiduMap.animateMapStatus(mMapStatusUpdate);
    }

    /**
     * Asks for up to DEFAULT_SEARCH_COUNT (20) POIs matching keyWord within DEFAULT_SEARCH_RADIUS
     * (10000) of the given point.
     */
    private void searchBy(String keyWord, double latitude, double longitude) {
        PoiNearbySearchOption poiNearbySearchOption = new PoiNearbySearchOption();
        poiNearbySearchOption.location(new LatLng(latitude, longitude));
        poiNearbySearchOption.keyword(keyWord);
        poiNearbySearchOption.radius(DEFAULT_SEARCH_RADIUS);
        poiNearbySearchOption.pageCapacity(DEFAULT_SEARCH_COUNT);
        mPoiSearch.searchNearby(poiNearbySearchOption);
    }


    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // A null result, or one without a POI list, leaves the current list, adapter and map
        // untouched.
        if (poiResult != null && poiResult.getAllPoi() != null) {
            List<PoiInfo> poiInfoList = poiResult.getAllPoi();
            // Clearing before refilling keeps positions aligned with this result only; each
            // PoiInfo becomes an AddressBean holding its name, address and coordinates.
            mAddressArrayList.clear();
            for (int i = 0; i < poiInfoList.size(); i++) {
                AddressBean addressBean = new AddressBean();
                addressBean.setTitle(poiInfoList.get(i).name);
                addressBean.setAddress(poiInfoList.get(i).address);
                addressBean.setLat(poiInfoList.get(i).location.latitude);
                addressBean.setLng(poiInfoList.get(i).location.longitude);
                mAddressArrayList.add(addressBean);
            }
            // A fresh adapter and layout manager are attached on every result, and the click
            // listener is set on that new adapter.
            adapter = new SelectAddressAdapter(act);
            adapter.setList(mAddressArrayList);
            recycle_adress_item.setLayoutManager(new LinearLayoutManager(act));
            recycle_adress_item.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            adapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    String adr = mAddressArrayList.get(position).getAddress();
                    String lat = String.valueOf(mAddressArrayList.get(position).getLat());
                    String lng = String.valueOf(mAddressArrayList.get(position).getLng());
                    Intent intent = new Intent();
                    intent.putExtra("address", adr);
                    intent.putExtra("lat", lat);
                    intent.putExtra("lng", lng);
                    // Returns result code 1 with the address and both coordinates as strings, for
                    // example latitude 32.39 becomes the extra lat = "32.39", so callers must
                    // parse them back.
                    setResult(1, intent);
                    finish();
                }
            });

            // The list above is filled even when error is not NO_ERROR, but the map is redrawn
            // only on success.
            if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
                // clear removes every overlay, including the marker from changeCenterIcon, which
                // is why showNearbyArea adds a centre marker again afterwards.
                mBaiduMap.clear();
                PoiOverlay overlay = new MyPoiOverlay(mBaiduMap);
                // Routes marker taps on the map to the overlay as its marker click listener.
                mBaiduMap.setOnMarkerClickListener(overlay);
                overlay.setData(poiResult);
                overlay.addToMap();
                overlay.zoomToSpan();
                // radius is 100, and the circle is drawn around mCurrentLatLng from the intent,
                // not around the returned POIs.
                showNearbyArea(mCurrentLatLng, radius);
            }
        }
    }

    /**
     * Overlay that requests the detail of a tapped POI by its uid.
     */
    private class MyPoiOverlay extends PoiOverlay {

        public MyPoiOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public boolean onPoiClick(int index) {
            super.onPoiClick(index);
            // index is used as a position into the current result's POI list; the detail reply
            // arrives at onGetPoiDetailResult through mPoiSearch's listener.
            PoiInfo poi = getPoiResult().getAllPoi().get(index);
            mPoiSearch.searchPoiDetail(new PoiDetailSearchOption().poiUid(poi.uid));
            // Returning true reports the tap as handled.
            return true;
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    @Override
    public void onGetSuggestionResult(SuggestionResult suggestionResult) {
    }


    /**
     * 显示中心点标记及其周围的范围圆
     *
     * @param center LatLng
     * @param radius 半径
     */
    public void showNearbyArea(LatLng center, int radius) {
        // Adds a marker and then a circle of the given radius with a stroke of width 5, both
        // centred on center; nothing is removed first, so repeated calls stack overlays unless the
        // map is cleared, as onGetPoiResult does.
        BitmapDescriptor centerBitmap = BitmapDescriptorFactory.fromResource(R.drawable.current_location);
        MarkerOptions ooMarker = new MarkerOptions().position(center).icon(centerBitmap);
        mBaiduMap.addOverlay(ooMarker);

        OverlayOptions ooCircle = new CircleOptions().fillColor(0xCCCCCC00).center(center).stroke(new Stroke(5, 0xFFFF00FF)).radius(radius);
        mBaiduMap.addOverlay(ooCircle);
    }


    @Override
    protected void onDestroy() {
        // Both search services created in initGui are released here, and the map's overlays are
        // cleared.
        super.onDestroy();
        mPoiSearch.destroy();
        mSuggestionSearch.destroy();
        mBaiduMap.clear();
    }
}
