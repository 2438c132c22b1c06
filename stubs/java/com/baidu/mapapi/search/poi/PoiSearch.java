/*
 * A missing or malformed place file ends in a RuntimeException here; the real search service
 * reports its failures through the result's error code instead.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

// Stand-in for the Baidu POI search service: searches a small JSON file of places, answers at once
// through the listener. The file is the system property baidu.poi.file (default stubs/poi.json):
// an array of {"uid","name","address","city","lat","lng"}.
public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /** Places of the city whose name or address holds the keyword, 10 a page. */
    public boolean searchInCity(PoiCitySearchOption option) {
        List<PoiInfo> found = new ArrayList<>();
        for (PoiInfo p : load()) {
            if ((p.city.contains(option.city) || option.city.contains(p.city)) && matches(p, option.keyword)) {
                found.add(p);
            }
        }
        answer(found, option.pageNum * 10, 10);
        return true;
    }

    /** Places within radius metres holding the keyword, nearest first, pageCapacity of them. */
    public boolean searchNearby(PoiNearbySearchOption option) {
        final LatLng c = option.location;
        List<PoiInfo> found = new ArrayList<>();
        for (PoiInfo p : load()) {
            if (distance(c, p.location) <= option.radius && matches(p, option.keyword)) {
                found.add(p);
            }
        }
        Collections.sort(found, new Comparator<PoiInfo>() {
            @Override
            public int compare(PoiInfo a, PoiInfo b) {
                return Double.compare(distance(c, a.location), distance(c, b.location));
            }
        });
        answer(found, 0, option.pageCapacity);
        return true;
    }

    public boolean searchPoiDetail(PoiDetailSearchOption option) {
        PoiDetailResult result = new PoiDetailResult();
        result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        for (PoiInfo p : load()) {
            if (p.uid.equals(option.uid)) {
                result.error = SearchResult.ERRORNO.NO_ERROR;
            }
        }
        listener.onGetPoiDetailResult(result);
        return true;
    }

    public void destroy() {
        listener = null;
    }

    private void answer(List<PoiInfo> found, int from, int count) {
        List<PoiInfo> page = found.subList(Math.min(from, found.size()), Math.min(from + count, found.size()));
        PoiResult result = new PoiResult(page.isEmpty() ? null : new ArrayList<>(page));
        result.error = page.isEmpty() ? SearchResult.ERRORNO.RESULT_NOT_FOUND : SearchResult.ERRORNO.NO_ERROR;
        listener.onGetPoiResult(result);
    }

    private static boolean matches(PoiInfo p, String keyword) {
        return keyword == null || p.name.contains(keyword) || p.address.contains(keyword);
    }

    /** Haversine distance in metres. */
    static double distance(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static List<PoiInfo> load() {
        try {
            String path = System.getProperty("baidu.poi.file", "stubs/poi.json");
            JSONArray array = new JSONArray(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
            List<PoiInfo> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                PoiInfo p = new PoiInfo();
                p.uid = o.getString("uid");
                p.name = o.getString("name");
                p.address = o.getString("address");
                p.city = o.getString("city");
                p.location = new LatLng(o.getDouble("lat"), o.getDouble("lng"));
                list.add(p);
            }
            return list;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
