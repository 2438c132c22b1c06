/*
 * Shows the merchant's cash-out balances and a paged list of cash-out records, and decides whether
 * the cash-out button may open CashOutActivity. onResume resets paging and calls send, which posts
 * page and limit to phone_cashout/cashOutInfo.do. The response fills the three balance views and
 * caches the return data in bean. It then replaces or appends the adapter list depending on
 * mState. The button listener reads only that cached bean, so it does nothing until a response has
 * arrived.
 */
package com.fenrelia.app.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenrelia.app.R;
import com.fenrelia.app.android.activity.base.BaseRecycleViewCustomActivity;
import com.fenrelia.app.android.adapter.CashOutInfoAdapter;
import com.fenrelia.app.android.entity.CashOutInfoBean;
import com.fenrelia.app.service.APPRestClient;
import com.fenrelia.app.service.callback.APPRequestCallBack;
import com.fenrelia.basic.dialog.DialogUtil;

import java.util.HashMap;
import java.util.Map;

public class CashOutInfoActivity extends BaseRecycleViewCustomActivity {
    private CashOutInfoAdapter adapter;
    private int page = 0;

    private TextView total_balance, auditing_money, cashable_money;
    private Button cashable;

    @Override
    protected int getContentLayout() {
        return R.layout.cash_out_info;
    }

    @Override
    protected void initGui() {
        initTitleBar("提现管理", title_bar_ll, "back", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        total_balance = ((TextView) findViewById(R.id.total_balance));
        auditing_money = ((TextView) findViewById(R.id.auditing_money));
        cashable_money = ((TextView) findViewById(R.id.cashable_money));

        cashable = ((Button) findViewById(R.id.cashable));



        cashable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bean stays null until the first successful response, so taps before then are
                // ignored.
                if (bean!=null){
                    // The server flag is compared with the string "1"; any other value shows a
                    // dialog with the minimum amount from getCashout_low.
                    if (bean.getCashable().equals("1")){
                        if (bean.getList().size()>0){
                            Intent intent = new Intent(act, CashOutActivity.class);
                            Bundle bundle = new Bundle();
                            // The whole return-data bean travels as a Serializable extra only when
                            // its list has entries; with an empty list CashOutActivity starts with
                            // no extras.
                            bundle.putSerializable("CashOutInfoList",bean);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }else {
                            Intent intent = new Intent(act, CashOutActivity.class);
                            startActivity(intent);
                        }
                    }else {
                        DialogUtil.starSureDialog(act,"您暂时无法提现,最低提现金额为"+bean.getCashout_low());
                    }
                }
            }
        });
    }

    @Override
    protected void sendRequestData() {
        // This base-class hook and onResume both use send, so whatever the base sets in mState and
        // mPage decides whether the list is replaced or extended.
        send();
    }

    @Override
    protected void initAction() {
        adapter = new CashOutInfoAdapter(act);
        initRecycleView(new LinearLayoutManager(act), adapter, true, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Setting DEFAULT and page 1 makes the response replace the list, so coming back to this
        // screen shows page 1 again instead of appending duplicates.
        mState = DEFAULT;
        mPage = 1;
        send();
    }

    /**
     * Latest return data from cashOutInfo.do, read by the cash-out button; each response
     * overwrites it, including load-more pages.
     */
    private CashOutInfoBean.ReturnDataBean bean;

    public void send() {
        // The wait panel opened here is closed in onFinish, on success and failure alike.
        DialogUtil.showWaitPanel(act);
        Map<String, Object> map = new HashMap<>();
        map.put("page", mPage);
        // Each request asks for 4 records of page mPage, for example page 2 covers records 5 to 8.
        map.put("limit", "4");
        APPRestClient.post("phone_cashout/cashOutInfo.do", map, new APPRequestCallBack<CashOutInfoBean>(act, CashOutInfoBean.class) {
            @Override
            public void onResponse(CashOutInfoBean result) {
                bean = result.getReturn_data();

                total_balance.setText(bean.getTotal_balance());
                auditing_money.setText("锁定余额:  ¥ "+bean.getAuditing_money());
                cashable_money.setText(bean.getCashable_money());

                // states 0 and 1 replace the list, any other state appends a page
                if (mState == DEFAULT || mState == PULL_REFRESH) {
                    adapter.clear();
                    adapter.setList(result.getReturn_data().getList());
                } else {
                    adapter.addMoreList(result.getReturn_data().getList());
                    showToast(result.getReturn_data().getList());
                }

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
