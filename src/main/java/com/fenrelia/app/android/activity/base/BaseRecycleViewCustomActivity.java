/*
 * Activity base that builds a pull-to-refresh list in init, alongside the same application and
 * title bar fields, for layouts supplied by subclasses. Pages are counted from 1. Load-more and
 * refresh adjust mState and mPage, then hand off to sendRequestData, and hasData gives subclasses
 * a null-safe emptiness test.
 */
package com.fenrelia.app.android.activity.base;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.classic.ClassicRefreshView;
import com.fenrelia.app.R;
import com.fenrelia.app.android.application.MyApplication;
import com.fenrelia.basic.android.base.SWLBaseActivity;

import java.util.List;

public abstract class BaseRecycleViewCustomActivity extends SWLBaseActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {


    public static final int DEFAULT = 0;
    public static final int PULL_REFRESH = 1;
    public static final int LOADING = 2;
    /**
     * Per screen, so a load-more on one list does not make another list append.
     */
    public int mState = DEFAULT;
    public int mPage = 1;

    protected MyApplication app;
    protected LinearLayout title_bar_ll;
    protected RecyclerView mRecyclerView;
    public CanRefreshLayout refresh;


    @Override
    protected void init() {
        app = (MyApplication) getApplication();
        title_bar_ll = (LinearLayout) findViewById(R.id.title_bar_ll);
        mRecyclerView = (RecyclerView) findViewById(R.id.can_content_view);
        // The subclass's layout must contain refresh and can_refresh_header, or the calls below
        // throw NullPointerException; can_content_view is needed later by initRecycleView.
        refresh = (CanRefreshLayout) findViewById(R.id.refresh);
        refresh.setOnLoadMoreListener(this);
        refresh.setOnRefreshListener(this);
        refresh.setMaxHeaderHeight(300);
        refresh.setMaxFooterHeight(300);
        refresh.setStyle(0, 0);

        final ClassicRefreshView header = (ClassicRefreshView) findViewById(R.id.can_refresh_header);
        header.setPullStr("向下拉动刷新...");
        header.setReleaseStr("松开立即刷新...");
        header.setRefreshingStr("正在刷新...");
        header.setCompleteStr("刷新成功.");
    }

    @Override
    public void onLoadMore() {

        mState = LOADING;
        // On a fresh screen, load-mores ask for pages 2, 3 and so on; refresh returns to page 1.
        mPage += 1;
        sendRequestData();
        // Both indicators are closed right after sendRequestData returns, whatever the request
        // later does.
        refresh.refreshComplete();
        refresh.loadMoreComplete();

    }

    @Override
    public void onRefresh() {

        mState = PULL_REFRESH;
        mPage = 1;
        sendRequestData();
        refresh.refreshComplete();
        refresh.loadMoreComplete();

    }


    protected abstract void sendRequestData();

    @Override
    protected void noNet() {

    }

    @Override
    protected void hasNet() {

    }

    /**
     * Call after init so that mRecyclerView and refresh are set; isRefresh and isLoad turn
     * pull-down and load-more on or off.
     */
    protected void initRecycleView(RecyclerView.LayoutManager layoutManager, RecyclerView.Adapter adapter, boolean isRefresh, boolean isLoad) {
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        refresh.setLoadMoreEnabled(isLoad);
        refresh.setRefreshEnabled(isRefresh);
    }


    public void showToast(List datas) {

        if (datas != null && datas.isEmpty()) {

        }
    }

    public boolean hasData(List datas) {

        // A null list and an empty list both count as no data; any list with at least one element
        // returns true.
        if (datas == null || datas.isEmpty()) {

            return false;
        } else {

            return true;


        }
    }

}
