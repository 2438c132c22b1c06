package com.fenrelia.app.utils.dialog;

import android.content.Intent;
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
import com.fenrelia.bscanner.ScanActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 核销卖家订单
 */
public class OrderChangeActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Screen for verifying an order, either by a scanned code or by typing cret_num.
     */
    private TextView re_title,sub_title, sale_price, facade_price,num, nickname;
    private EditText cret_num;
    private ImageView img_cover,close,ship_name;
    private OrderAllBean.ReturnDataBean.ListBean bean;

    @Override
    protected int getContentLayout() {
        return R.layout.order_change;
    }

    @Override
    protected void initGui() {
        close = (ImageView)findViewById(R.id.close);
        close.setOnClickListener(this);
        findViewById(R.id.btn_off).setOnClickListener(this);
        // initAction dereferences bean without a check, so "orderList" must be present in the
        // intent.
        bean = (OrderAllBean.ReturnDataBean.ListBean) this.getIntent().getSerializableExtra("orderList");
        re_title = (TextView) findViewById(R.id.re_title);
        sub_title =(TextView) findViewById(R.id.sub_title);
        sale_price = (TextView) findViewById(R.id.sale_price);
        facade_price = (TextView) findViewById(R.id.facade_price);
        num = (TextView)findViewById(R.id.num);
        nickname = (TextView)findViewById(R.id.nickname);
        img_cover = (ImageView) findViewById(R.id.img_cover);
        cret_num = (EditText) findViewById(R.id.cret_num);
        ship_name = (ImageView) findViewById(R.id.ship_name);
        ship_name.setOnClickListener(this);
    }

    @Override
    protected void initAction() {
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
            case R.id.ship_name:
                // Request code 1 must match the check in onActivityResult.
                Intent intent = new Intent(act, ScanActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.btn_off:
                DialogUtil.showWaitPanel(act);
                send();
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked. Any result for request 1 that carries an intent is handled,
        // and the "scan" extra is expected to be JSON.
        if (requestCode == 1 && data != null) {
            String scan = data.getStringExtra("scan");

            // No wait panel is opened on this path, which is why offOrder's onFinish does nothing.
            offOrder(scan);
        }
    }

    /**
     * 核销订单
     */
    public void offOrder(String data) {
        try {
            // The scanned text must be a JSON object with string fields order_code and cret_num.
            // If it is malformed or a key is missing, no request is sent and the code is reported
            // invalid.
            JSONObject js = new JSONObject(data);
            Map<String,Object> map = new HashMap<>();
            map.put("order_code",js.getString("order_code"));
            map.put("cret_num",js.getString("cret_num"));
            // Uses the order code from the scan, not bean, so a scan of a different order is
            // submitted as is.
            APPRestClient.post("phone_shop_order/offOrder.do",map,new APPRequestCallBack<Object>(act,Object.class) {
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
                    DialogUtil.starSureDialog(act,errorMsg);
                }

                @Override
                public void onFinish() {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            DialogUtil.starSureDialog(act, "无效的二维码");
        }

    }

    /**
     * 核销订单
     */
    public void send() {
        // Manual path: bean's order code plus the typed cret_num go to the same endpoint as the
        // scan path.
        Map<String, Object> map = new HashMap<>();
        map.put("order_code", bean.getOrder_code());
        // An empty field is sent as an empty string; nothing is checked before posting.
        map.put("cret_num", cret_num.getText().toString());
        APPRestClient.post("phone_shop_order/offOrder.do", map, new APPRequestCallBack<Object>(act, Object.class) {
            @Override
            public void onResponse(Object result) {
                DialogUtil.starSure(act, "核销完成", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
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
                // Closes the panel opened in onClick before send.
                DialogUtil.hideWaitPanel();
            }
        });

    }


}
