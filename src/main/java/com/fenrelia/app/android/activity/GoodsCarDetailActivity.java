/*
 * Edit screen for one price entry. It reads price_id from the launching intent, has
 * GoodsCarDetailPresenterCompl load that entry, and fills the fields in onResponse through the
 * CommonView callback. The confirm button sends the edited sale price, commission number and stock
 * back through compl.dataUpdate under the same price_id. The commission row opens the presenter's
 * option picker.
 */
package com.fenrelia.app.android.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrelia.app.R;
import com.fenrelia.app.android.activity.base.BaseActivity;
import com.fenrelia.app.android.entity.GoodsCarDetailBean;
import com.fenrelia.app.android.presenter.compl.GoodsCarDetailPresenterCompl;
import com.fenrelia.app.android.presenter.view.CommonView;
import com.fenrelia.basic.dialog.DialogUtil;

public class GoodsCarDetailActivity extends BaseActivity implements CommonView<GoodsCarDetailBean>, View.OnClickListener{
    private GoodsCarDetailPresenterCompl compl;

    @Override
    protected int getContentLayout() {
        return R.layout.goods_car_detail;
    }

    private TextView start_date;
    private TextView end_date;
    private TextView date_type;
    private TextView type_name;
    private TextView comms_type;
    private EditText sale_price;
    private EditText stock;
    private EditText comms_num;
    @Override
    protected void initGui() {
        start_date = (TextView) findViewById(R.id.start_date);
        end_date = (TextView) findViewById(R.id.end_date);
        date_type = (TextView) findViewById(R.id.date_type);
        type_name = (TextView) findViewById(R.id.type_name);
        comms_type = (TextView) findViewById(R.id.comms_type);
        sale_price = (EditText) findViewById(R.id.sale_price);
        stock = (EditText) findViewById(R.id.stock);
        comms_num = (EditText) findViewById(R.id.comms_num);

        findViewById(R.id.rl_change).setOnClickListener(this);

        findViewById(R.id.btn_sure).setOnClickListener(this);
    }

    private String price_id;

    @Override
    protected void initAction() {
        initTitleBar("商品修改", title_bar_ll, "back", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        // price_id is kept in a field because both the initial load and dataUpdate need it.
        price_id = intent.getStringExtra("price_id");



        compl = new GoodsCarDetailPresenterCompl(act,this);
        compl.getData(price_id);
    }

    @Override
    public void onResponse(GoodsCarDetailBean result) {
        // Dates, date type and type name go to plain TextViews; sale price, stock and commission
        // number go to EditTexts so they can be changed before confirming.
        GoodsCarDetailBean.ReturnDataBean.PriceInfoBean bean = result.getReturn_data().getPrice_info();
        start_date.setText(bean.getStart_date());
        end_date.setText(bean.getEnd_date());
        date_type.setText(bean.getDate_type());
        type_name.setText(bean.getType_name());
        sale_price.setText(bean.getSale_price());
        stock.setText(bean.getStock());
        comms_num.setText(bean.getComms_num());
        // A comms_type of "1" shows the ¥ symbol; any other value shows %.
        if (bean.getComms_type().equals("1")){
            comms_type.setText("¥");
        }else{
            comms_type.setText("%");
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        DialogUtil.starSureDialog(act,errorMsg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_sure:
                // The values are sent exactly as typed in the three EditTexts, and the comms_type
                // label is not among the arguments.
                compl.dataUpdate(price_id,sale_price.getText().toString(),comms_num.getText().toString(),stock.getText().toString());
                break;
            case R.id.rl_change:
                // The picker is handed the comms_type TextView itself.
                compl.initCustomOptionPicker(comms_type);
                break;
            default:
                break;
        }
    }
}
