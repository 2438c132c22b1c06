package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

// Stand-in for the Baidu search SDK's PoiDetailResult: only the error code.
public class PoiDetailResult extends SearchResult {
}
