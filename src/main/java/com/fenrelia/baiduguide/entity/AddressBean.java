/*
 * Holds one search result: its title, its address text, and its latitude and longitude as doubles,
 * each read and written through plain getters and setters.
 */
package com.fenrelia.baiduguide.entity;

/**
 * One address found by the POI search: name, address and position.
 */
public class AddressBean {
    private String title;
    private String address;
    /**
     * lat and lng stay 0.0 until set.
     */
    private double lat;
    private double lng;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
