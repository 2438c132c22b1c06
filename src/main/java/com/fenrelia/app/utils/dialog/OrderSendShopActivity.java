package com.fenrelia.app.utils.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrelia.app.R;
import com.fenrelia.app.android.activity.base.BaseActivity;
import com.fenrelia.app.android.entity.OrderAllBean;
import com.fenrelia.app.service.APPRestClient;
import com.fenrelia.app.service.callback.APPRequestCallBack;
import com.fenrelia.basic.dialog.DialogUtil;
import com.fenrelia.basic.utils.image.ImageLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * 卖家发货   sendShop
 */
public class OrderSendShopActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Screen for entering the shipping company and tracking code of one order.
     */
    private TextView re_title, sub_title, sale_price, facade_price, num, nickname;
    private EditText ship_name, ship_code;
    private ImageView img_cover, close;
    private OrderAllBean.ReturnDataBean.ListBean bean;

    @Override
    protected int getContentLayout() {
        return R.layout.order_sendshop;
    }

    @Override
    protected void initGui() {
        close = (ImageView) findViewById(R.id.close);
        findViewById(R.id.btn_send).setOnClickListener(this);
        close.setOnClickListener(this);
        // Every field of bean is read in initAction, so "orderList" must be supplied.
        bean = (OrderAllBean.ReturnDataBean.ListBean) this.getIntent().getSerializableExtra("orderList");
        re_title = (TextView) findViewById(R.id.re_title);
        sub_title = (TextView) findViewById(R.id.sub_title);
        sale_price = (TextView) findViewById(R.id.sale_price);
        facade_price = (TextView) findViewById(R.id.facade_price);
        num = (TextView) findViewById(R.id.num);
        nickname = (TextView) findViewById(R.id.nickname);
        img_cover = (ImageView) findViewById(R.id.img_cover);
        ship_name = (EditText) findViewById(R.id.ship_name);
        ship_code = (EditText) findViewById(R.id.ship_code);
    }

    @Override
    protected void initAction() {
        re_title.setText(bean.getTitle());
        sub_title.setText(bean.getSub_title());
        // Prefills the company from the order. The field stays editable, and its current text is
        // what gets sent.
        ship_name.setText(bean.getShip_name());
        sale_price.setText("¥" + " " + bean.getSale_price());
        facade_price.setText("¥" + " " + bean.getFacade_price());
        num.setText("x" + " " + bean.getNum());
        nickname.setText("买家昵称" + "  " + bean.getNickname());
        ImageLoader.DownLoadPic(act, bean.getCover(), img_cover);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send:
                // The panel is closed in onFinish of the request started by send.
                DialogUtil.showWaitPanel(act);
                send();
                break;
            case R.id.close:
                finish();
                break;
        }
    }

    /**
     * 发货
     */
    public void send() {
        Map<String, Object> map = new HashMap<>();
        map.put("order_code", bean.getOrder_code());
        // Both fields are sent as typed, empty strings included, with no check beforehand.
        map.put("ship_code", ship_code.getText().toString());
        map.put("ship_name", ship_name.getText().toString());
        APPRestClient.post("phone_shop_order/sendShop.do", map, new APPRequestCallBack<Object>(act, Object.class) {

            @Override
            public void onResponse(Object result) {
                DialogUtil.starSure(act, "操作成功", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The screen closes only after the user confirms success. On failure it
                        // stays open with the error shown.
                        finish();
                    }
                });

            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                DialogUtil.starSureDialog(act, errorMsg);
            }

            @Override
            public void onFinish() {
                DialogUtil.hideWaitPanel();
            }
        });
    }


}
