/*
 * Shows one order's details. initGui looks up the two fragments declared in the order_info layout
 * and writes the freight line from the ship_money extra. initAction sets a back-only title bar and
 * asks OrderInfoPresenterCompl for the order named by the order_code extra. The presenter answers
 * through the OrderInfoView methods. onResponse passes the detail fragment only order_info, but
 * passes the time fragment the whole answer. Both fragment fields are read there, so a fragment id
 * missing from the layout leaves its field null and makes onResponse throw.
 */
package com.fenrelia.app.android.activity;

import android.view.View;
import android.widget.TextView;

import com.fenrelia.app.R;
import com.fenrelia.app.android.activity.base.BaseFragmentActivity;
import com.fenrelia.app.android.entity.OrderInfosBean;
import com.fenrelia.app.android.fragment.order.OrderInfoDetailFragment;
import com.fenrelia.app.android.fragment.order.OrderInfoTimeFragment;
import com.fenrelia.app.android.presenter.compl.OrderInfoPresenterCompl;
import com.fenrelia.app.android.presenter.view.OrderInfoView;
import com.fenrelia.basic.dialog.DialogUtil;
import com.fenrelia.basic.utils.StringUtil;

/**
 * 订单详情: extras order_code and ship_money. The layout holds the detail and the time
 * fragments; both are filled from one orderInfo.do answer.
 */
public class OrderInfoActivity extends BaseFragmentActivity implements OrderInfoView {

    private OrderInfoDetailFragment detail;
    private OrderInfoTimeFragment time;

    @Override
    protected int getContentLayout() {
        return R.layout.order_info;
    }

    @Override
    protected void initGui() {
        detail = (OrderInfoDetailFragment) getSupportFragmentManager().findFragmentById(R.id.detail_fragment);
        time = (OrderInfoTimeFragment) getSupportFragmentManager().findFragmentById(R.id.time_fragment);
        String ship_money = getIntent().getStringExtra("ship_money");
        // The line is set only when StringUtil.isEmpty rejects the extra. For example, "12" shows
        // 运费 ¥ 12; otherwise the view keeps its layout text.
        if (!StringUtil.isEmpty(ship_money)) {
            ((TextView) findViewById(R.id.ship_money)).setText("运费 ¥ " + ship_money);
        }
    }

    @Override
    protected void initAction() {
        initTitleBar("订单详情", title_bar_ll, "back", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The order code goes to the presenter as read from the intent, so it is null when the
        // extra was never set.
        new OrderInfoPresenterCompl(act, this).getData(getIntent().getStringExtra("order_code"));
    }

    @Override
    public void onResponse(OrderInfosBean bean) {
        // A null return_data throws here, before the time fragment is given anything.
        detail.showData(bean.getReturn_data().getOrder_info());
        time.showData(bean);
    }

    @Override
    public void onFailure(String errorMsg) {
        // Only the message goes to DialogUtil.starSureDialog; neither fragment is touched, so both
        // keep what they showed before.
        DialogUtil.starSureDialog(act, errorMsg);
    }
}
