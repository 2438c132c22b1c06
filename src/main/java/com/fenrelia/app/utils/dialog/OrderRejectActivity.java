package com.fenrelia.app.utils.dialog;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrelia.app.R;
import com.fenrelia.app.android.activity.base.BaseActivity;
import com.fenrelia.app.android.adapter.RejectReasonAdapter;
import com.fenrelia.app.android.entity.OrderReceiveBean;
import com.fenrelia.app.consts.Constans;
import com.fenrelia.app.service.APPRestClient;
import com.fenrelia.app.service.callback.APPRequestCallBack;
import com.fenrelia.basic.android.recycleview.BaseRecycleAdapter;
import com.fenrelia.basic.dialog.CustomPopWindow;
import com.fenrelia.basic.dialog.DialogUtil;
import com.fenrelia.basic.utils.image.ImageLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * 拒绝订单  refuseOrder
 */
public class OrderRejectActivity extends BaseActivity implements View.OnClickListener,BaseRecycleAdapter.OnItemClickListener{
    /**
     * Same flow as the cancel screen and the same layout, but it takes an OrderReceiveBean and
     * lists Constans.reason.
     */
    private TextView re_title, sub_title, sale_price, facade_price, num, nickname, tv_reason;
    private ImageView img_cover, close;
    private LinearLayout ll_order;
    private OrderReceiveBean.ReturnDataBean.ListBean bean;
    private CustomPopWindow mListPopWindow;
    /**
     * Holds the displayed reason name, not a code. It is seeded from tv_reason's initial text in
     * initAction.
     */
    private String reason = "";
    private EditText et_reanson;

    @Override
    protected int getContentLayout() {
        return R.layout.order_cancel;
    }

    @Override
    protected void initGui() {
        close = (ImageView) findViewById(R.id.close);
        tv_reason = (TextView) findViewById(R.id.tv_reason);
        close.setOnClickListener(this);
        tv_reason.setOnClickListener(this);
        // The extra must be an OrderReceiveBean list item; another type under "orderList" fails
        // this cast.
        bean = (OrderReceiveBean.ReturnDataBean.ListBean) this.getIntent().getSerializableExtra("orderList");
        re_title = (TextView) findViewById(R.id.re_title);
        sub_title = (TextView) findViewById(R.id.sub_title);
        sale_price = (TextView) findViewById(R.id.sale_price);
        facade_price = (TextView) findViewById(R.id.facade_price);
        num = (TextView) findViewById(R.id.num);
        nickname = (TextView) findViewById(R.id.nickname);
        img_cover = (ImageView) findViewById(R.id.img_cover);
        ll_order = (LinearLayout) findViewById(R.id.ll_order);
        et_reanson = (EditText) findViewById(R.id.et_reanson);
        findViewById(R.id.refuse_orde).setOnClickListener(this);
    }

    @Override
    protected void initAction() {
        // Keeps the label's default text as the reason if no item is chosen before submitting.
        reason = tv_reason.getText().toString();
        re_title.setText(bean.getTitle());
        sub_title.setText(bean.getSub_title());
        sale_price.setText("¥" + " " + bean.getSale_price());
        facade_price.setText("¥" + " " + bean.getFacade_price());
        num.setText("x" + " " + bean.getNum());
        nickname.setText("买家昵称" + "  " + bean.getNickname());
        ImageLoader.DownLoadPic(act,bean.getCover(),img_cover);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.close:
                finish();
                break;
            case R.id.tv_reason:
                showPopListView();
                break;
            case R.id.refuse_orde:
                // Paired with hideWaitPanel in the request's onFinish.
                DialogUtil.showWaitPanel(act);
                refuseOrder();
                break;
        }
    }

    /**
     * Replaces mListPopWindow on every tap so the item handler dismisses the popup just shown.
     */
    private void showPopListView() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_list, null);
        handleListView(contentView);
        mListPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .create()
                .showAsDropDown(tv_reason, 0, 20);
    }

    private void handleListView(View contentView) {
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        RejectReasonAdapter adapter = new RejectReasonAdapter(act);
        // Positions in onItemClick index this same list, so the two must stay in step.
        adapter.setList(Constans.reason);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, int position) {
        // The name is what gets sent; code "99" only toggles ll_order.
        reason = Constans.reason.get(position).getReason_name();
        tv_reason.setText(Constans.reason.get(position).getReason_name());
        if (Constans.reason.get(position).getReason_code().equals("99")) {
            ll_order.setVisibility(View.VISIBLE);
        } else {
            ll_order.setVisibility(View.GONE);
        }
        // mListPopWindow is set before the adapter can deliver a click, so it is not null here.
        mListPopWindow.dissmiss();
    }

    /**
     * 拒绝订单
     */
    public void refuseOrder() {
        // With "other" (code 99) chosen the text box shows, and its typed text is sent instead.
        if (ll_order.getVisibility() == View.VISIBLE) {
            reason = et_reanson.getText().toString();
        }
        Map<String, Object> map = new HashMap<>();
        // One order code goes under the plural key "order_codes".
        map.put("order_codes", bean.getOrder_code());
        map.put("reason", reason);

        APPRestClient.post("phone_shop_order/refuseOrder.do", map, new APPRequestCallBack<Object>(act, Object.class) {
            @Override
            public void onResponse(Object result) {
                DialogUtil.starSure(act, "操作成功", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // The server message is shown and the screen remains, allowing another try.
                DialogUtil.starSureDialog(act, errorMsg);
            }

            @Override
            public void onFinish() {
                DialogUtil.hideWaitPanel();
            }
        });

    }

}
