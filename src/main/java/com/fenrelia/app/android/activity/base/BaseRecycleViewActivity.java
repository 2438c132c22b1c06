/*
 * Base for activities that show a pull-to-refresh RecyclerView in fragment_rv_classic. initGui
 * wires the refresh layout to this class. Pull-down and load-more update the paging state and call
 * the subclass's sendRequestData, and subclasses attach their list through initRecycleView. Pages
 * are counted from 0 here.
 */
package com.fenrelia.app.android.activity.base;

import android.support.v7.widget.RecyclerView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.classic.ClassicRefreshView;
import com.fenrelia.app.R;

import java.util.List;

public abstract class BaseRecycleViewActivity extends BaseFragmentActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {


    private static final int DEFAULT = 0;
    private static final int PULL_REFRESH = 1;
    private static final int LOADING = 2;
    /**
     * Static, so one value is shared by every instance of this class and its subclasses;
     * sendRequestData reads it to tell a refresh from an append.
     */
    public static int mState = DEFAULT;
    public int mPage = 0;

    private RecyclerView mRecyclerView;
    public CanRefreshLayout refresh;


    @Override
    protected int getContentLayout() {
        return R.layout.fragment_rv_classic;
    }

    @Override
    protected void initGui() {
        mRecyclerView = (RecyclerView) findViewById(R.id.can_content_view);
        refresh = (CanRefreshLayout) findViewById(R.id.refresh);
        refresh.setOnLoadMoreListener(this);
        refresh.setOnRefreshListener(this);
        refresh.setMaxHeaderHeight(300);
        refresh.setMaxFooterHeight(300);
        refresh.setStyle(0, 0);

        // Sets the header's prompts for the pull, release, refreshing and completed states.
        final ClassicRefreshView header = (ClassicRefreshView) findViewById(R.id.can_refresh_header);
        header.setPullStr("向下拉动刷新...");
        header.setReleaseStr("松开立即刷新...");
        header.setRefreshingStr("正在刷新...");
        header.setCompleteStr("刷新成功.");
    }

    @Override
    public void onLoadMore() {

        mState=LOADING;
        // From a fresh screen, two load-mores request pages 1 then 2; a refresh puts it back to 0.
        mPage+=1;
        sendRequestData();
        // Both indicators close as soon as sendRequestData returns, not when any reply arrives.
        refresh.refreshComplete();
        refresh.loadMoreComplete();

    }

    @Override
    public void onRefresh() {

        mState=PULL_REFRESH;
        mPage=0;
        sendRequestData();
        refresh.refreshComplete();
        refresh.loadMoreComplete();

    }



    protected abstract void sendRequestData();


    /**
     * Call only after initGui has run, since it uses the views found there; isRefresh and isLoad
     * switch pull-down and load-more on or off.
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

}
