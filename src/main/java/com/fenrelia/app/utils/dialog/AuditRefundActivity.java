package com.fenrelia.app.utils.dialog;

import android.support.annotation.IdRes;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
 * Screen for deciding on a buyer's refund request for one order, opened from the order list with
 * the order bean under orderList. initGui binds the views and reads the bean, and initAction fills
 * in the title, prices, quantity, nickname and cover from it. The radio group sets state, and the
 * refuse_orde button posts order_code, state and reason to auditRefund.do behind a wait panel.
 */
public class AuditRefundActivity extends BaseActivity implements View.OnClickListener,RadioGroup.OnCheckedChangeListener {


    private ImageView close, img_cover;
    private TextView re_title, sub_title, sale_price, facade_price, num, nickname;
    private OrderAllBean.ReturnDataBean.ListBean bean;
    private RadioGroup isOk;
    private RadioButton ok_rb,no_rb;
    /**
     * Starts at 1, so a submit with no radio change sends 1, the same value as the ok_rb case.
     */
    private int state = 1;
    private LinearLayout ll_rg;
    private EditText reason;

    @Override
    protected int getContentLayout() {
        return R.layout.order_reject;
    }

    @Override
    protected void initGui() {
        close = (ImageView) findViewById(R.id.close);
        close.setOnClickListener(this);
        re_title = (TextView) findViewById(R.id.re_title);
        sub_title = (TextView) findViewById(R.id.sub_title);
        sale_price = (TextView) findViewById(R.id.sale_price);
        facade_price = (TextView) findViewById(R.id.facade_price);
        num = (TextView) findViewById(R.id.num);
        nickname = (TextView) findViewById(R.id.nickname);
        img_cover = (ImageView) findViewById(R.id.img_cover);
        ll_rg = (LinearLayout) findViewById(R.id.ll_rg);
        reason = (EditText) findViewById(R.id.reason);
        // Read here and first used in initAction, so initGui has to run before initAction.
        bean = (OrderAllBean.ReturnDataBean.ListBean) getIntent().getSerializableExtra("orderList");
        isOk = (RadioGroup) findViewById(R.id.isOk);
        ok_rb = (RadioButton) findViewById(R.id.ok_rb);
        no_rb = (RadioButton) findViewById(R.id.no_rb);
        isOk.setOnCheckedChangeListener(this);
        findViewById(R.id.refuse_orde).setOnClickListener(this);
    }

    @Override
    protected void initAction() {
        re_title.setText(bean.getTitle());
        sub_title.setText(bean.getSub_title());
        // Prices and quantity get a prefix; for example, sale price 99.00 shows as "¥ 99.00" and
        // num 2 shows as "x 2".
        sale_price.setText("¥ " + bean.getSale_price());
        facade_price.setText("¥ " + bean.getFacade_price());
        num.setText("x " + bean.getNum());
        nickname.setText("买家昵称  " + bean.getNickname());
        ImageLoader.DownLoadPic(act, bean.getCover(), img_cover);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.refuse_orde:
                // The wait panel shown here is hidden by onFinish in the sendData callback, after
                // either outcome.
                DialogUtil.showWaitPanel(act);
                sendData();
                break;
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // ok_rb hides the ll_rg area and sets state 1, no_rb shows it and sets state 2, and any
        // other id changes nothing.
        switch (checkedId) {
            case R.id.ok_rb:
                ll_rg.setVisibility(View.GONE);
                state = 1;
                break;
            case R.id.no_rb:
                ll_rg.setVisibility(View.VISIBLE);
                state = 2;
                break;

            default:
                break;
        }
    }

    public void sendData() {
        Map<String, Object> map = new HashMap<>();
        map.put("order_code", bean.getOrder_code());
        map.put("state", state);
        // The reason text is sent whatever the state, so text typed before switching back to ok_rb
        // still goes out with state 1.
        map.put("reason", reason.getText().toString());
        APPRestClient.post("phone_shop_order/auditRefund.do", map, new APPRequestCallBack<Object>(act, Object.class) {
            @Override
            public void onResponse(Object result) {
                // Only the OK button of the success dialog closes this screen. On failure the
                // screen stays open with its choices, so the user can submit again.
                DialogUtil.starSure(act, "操作成功", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
