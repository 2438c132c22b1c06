package com.baidu.mapapi.search.sug;

// Stand-in for the Baidu suggestion search service: the app only registers a listener and never asks, so it answers nothing.
public class SuggestionSearch {
    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
    }

    public void destroy() {
    }
}
