package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.core.SearchResult;

// Stand-in for the Baidu search SDK's SuggestionResult (never delivered here).
public class SuggestionResult extends SearchResult {
}
