/*
 * Fragment base that adds a pull-to-refresh RecyclerView on top of BaseFragment. initView wires
 * the refresh layout and header text. Load-more and refresh update per-fragment paging state and
 * call sendRequestData, and subclasses bind their list with initRecycleView. Pages start at 1, and
 * the layout comes from the subclass.
 */
package com.fenrelia.app.android.activity.base;

import android.support.v7.widget.RecyclerView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.classic.ClassicRefreshView;
import com.fenrelia.app.R;

import java.util.List;

public abstract class BaseRecycleViewCustomFragment extends BaseFragment implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {


    public static final int DEFAULT = 0;
    public static final int PULL_REFRESH = 1;
    public static final int LOADING = 2;
    /**
     * Per fragment, so a load-more in one tab does not make another tab append.
     */
    public int mState = DEFAULT;
    public int mPage = 1;

    private RecyclerView mRecyclerView;
    public CanRefreshLayout refresh;


    @Override
    protected void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.can_content_view);
        // The layout must contain refresh and can_refresh_header, or the setup calls below throw
        // NullPointerException.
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
        // Starting from page 1, successive load-mores request pages 2, 3 and so on until a
        // refresh.
        mPage += 1;
        sendRequestData();
        refresh.refreshComplete();
        refresh.loadMoreComplete();

    }

    @Override
    public void onRefresh() {

        mState = PULL_REFRESH;
        // both branches yield 1: always back to the first page
        mPage = mPage==1?mPage:+1;
        sendRequestData();
        // Both indicators close right after sendRequestData returns, regardless of any reply.
        refresh.refreshComplete();
        refresh.loadMoreComplete();

    }


    protected abstract void sendRequestData();


    /**
     * Call after initView so that mRecyclerView and refresh are set; the two flags enable
     * pull-down and load-more separately.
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
