/*
 * Shows an order's time entries in a list filled only from outside. showData builds a fresh
 * OrderInfoTimeAdapter from the given OrderInfosBean's list and hands it to initRecycleView with
 * both flags false. Because sendRequestData and initAction are empty, nothing appears until a
 * caller passes data in.
 */
package com.fenrelia.app.android.fragment.order;

import android.support.v7.widget.LinearLayoutManager;

import com.fenrelia.app.R;
import com.fenrelia.app.android.activity.base.BaseRecycleViewCustomFragment;
import com.fenrelia.app.android.adapter.OrderInfoTimeAdapter;
import com.fenrelia.app.android.entity.OrderInfosBean;

/**
 * desc ： 订单时间
 */
public class OrderInfoTimeFragment extends BaseRecycleViewCustomFragment {

    private OrderInfoTimeAdapter adapter;
    @Override
    public int getContentLayout() {
        return R.layout.order_info_time;
    }

    @Override
    protected void initAction() {

    }

    public void showData(OrderInfosBean result) {
        // Each call replaces the adapter with a new one, so the list shows only the latest data
        // passed in.
        adapter = new OrderInfoTimeAdapter(act);
        adapter.setList(result.getReturn_data().getList());
        initRecycleView(new LinearLayoutManager(act), adapter, false, false);
    }

    @Override
    protected void sendRequestData() {

    }
}
