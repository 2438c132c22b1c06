package com.canyinghao.canrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

// Stand-in for the canyinghao CanRefreshLayout: a vertical LinearLayout showing its children (header,
// content, footer) as they are, with no pull gesture. refresh() and loadMore() act as a user's pull
// down / pull up would: when enabled they call the listener.
public class CanRefreshLayout extends LinearLayout {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public CanRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** Ignored: there is no pull to measure. */
    public void setMaxHeaderHeight(int height) {
    }

    /** Ignored: there is no pull to measure. */
    public void setMaxFooterHeight(int height) {
    }

    /** Ignored: looks only. */
    public void setStyle(int headerStyle, int footerStyle) {
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    /** Pull down: calls onRefresh when refreshing is enabled. */
    public void refresh() {
        if (refreshEnabled && refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /** Pull up: calls onLoadMore when loading more is enabled. */
    public void loadMore() {
        if (loadMoreEnabled && loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    /** Nothing spins here, so there is nothing to stop. */
    public void refreshComplete() {
    }

    public void loadMoreComplete() {
    }
}
