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
import com.fenrelia.app.android.adapter.CancelReasonAdapter;
import com.fenrelia.app.android.entity.OrderAllBean;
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
 * 卖家取消订单
 */
public class OrderCancelActivity extends BaseActivity implements View.OnClickListener,BaseRecycleAdapter.OnItemClickListener {
    private TextView re_title, sub_title, sale_price, facade_price, num, nickname, tv_reason;
    private EditText et_reanson;
    private ImageView img_cover, close;
    private LinearLayout ll_order;
    private CustomPopWindow mListPopWindow;
    /**
     * Holds the reason text that is sent as "reason". It starts from tv_reason's initial label and
     * is replaced by the chosen entry's name, never its code.
     */
    private String reason = "";
    private OrderAllBean.ReturnDataBean.ListBean bean;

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
        // initAction reads every field of bean, so the starter must put the order under
        // "orderList" or the screen fails when it fills the views.
        bean = (OrderAllBean.ReturnDataBean.ListBean) this.getIntent().getSerializableExtra("orderList");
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
        // Sends the label's initial text if the user submits without opening the reason list.
        reason = tv_reason.getText().toString();
        re_title.setText(bean.getTitle());
        sub_title.setText(bean.getSub_title());
        sale_price.setText("¥" + " " + bean.getSale_price());
        facade_price.setText("¥" + " " + bean.getFacade_price());
        num.setText("x" + " " + bean.getNum());
        nickname.setText("买家昵称" + "  " + bean.getNickname());
        ImageLoader.DownLoadPic(act, bean.getCover(), img_cover);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.tv_reason:
                showPopListView();
                break;
            case R.id.refuse_orde:
                // The wait panel opened here is closed only by the request's onFinish.
                DialogUtil.showWaitPanel(act);
                refuseOrder();
                break;
        }
    }

    /**
     * A new popup is built on each tap and kept in mListPopWindow, so onItemClick always dismisses
     * the one showing.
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
        CancelReasonAdapter adapter = new CancelReasonAdapter(act);
        // onItemClick indexes Constans.cancelReason with the adapter position, so the adapter must show
        // this exact list in the same order.
        adapter.setList(Constans.cancelReason);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Stores the name rather than the reason code. The code itself is used only to decide
        // whether ll_order is shown.
        reason = Constans.cancelReason.get(position).getReason_name();
        tv_reason.setText(Constans.cancelReason.get(position).getReason_name());
        // Only code "99" shows the free-text area. Any other choice hides it again but leaves
        // typed text in et_reanson.
        if (Constans.cancelReason.get(position).getReason_code().equals("99")) {
            ll_order.setVisibility(View.VISIBLE);
        } else {
            ll_order.setVisibility(View.GONE);
        }
        mListPopWindow.dissmiss();
    }

    /**
     * 取消订单
     */
    public void refuseOrder() {
        // With "other" (code 99) chosen the text box shows, and its typed text is sent instead.
        if (ll_order.getVisibility() == View.VISIBLE) {
            reason = et_reanson.getText().toString();
        }
        Map<String, Object> map = new HashMap<>();
        // The key is plural but carries the one order code of this screen.
        map.put("order_codes", bean.getOrder_code());
        map.put("reason", reason);
        APPRestClient.post("phone_shop_order/refuseOrder.do", map, new APPRequestCallBack<Object>(act, Object.class) {
            @Override
            public void onResponse(Object result) {
                // The screen stays open until the user confirms the success dialog.
                DialogUtil.starSure(act, "操作成功", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // On failure the server message is shown and the screen stays open, so the user
                // can submit again.
                DialogUtil.starSureDialog(act, errorMsg);
            }

            @Override
            public void onFinish() {
                DialogUtil.hideWaitPanel();
            }
        });

    }

}
