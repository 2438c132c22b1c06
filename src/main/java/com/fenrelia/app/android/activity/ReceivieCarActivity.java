/*
 * Shows one order's buyer and trip details and lets the user either accept it, choosing a driver
 * and a vehicle, or refuse it with a reason. initAction reads the order code from the intent,
 * creates the presenter with this activity as its CommonView and asks it for the order data.
 * onResponse fills the text views and builds the driver-name and plate lists that the two picker
 * rows hand to the presenter. The radio group sets isAccept and swaps which panel is visible. The
 * confirm button then sends either an accept or a refuse request for the same order code,
 * depending on isAccept.
 */
package com.fenrelia.app.android.activity;

import android.content.Context;
import android.support.annotation.IdRes;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenrelia.app.R;
import com.fenrelia.app.android.activity.base.BaseActivity;
import com.fenrelia.app.android.entity.ReceivieCarBean;
import com.fenrelia.app.android.presenter.compl.ReceivieCarPresenterCompl;
import com.fenrelia.app.android.presenter.view.CommonView;
import com.fenrelia.basic.dialog.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class ReceivieCarActivity extends BaseActivity implements CommonView<ReceivieCarBean>, View.OnClickListener {

    private TextView type_name;
    private TextView buyer_phone;
    private TextView buyer_name;
    private TextView use_time;
    private TextView start_addr;
    private TextView end_addr;
    private TextView driver_name;
    private TextView brand;
    private EditText et_reanson;
    private String order_code;
    private ReceivieCarPresenterCompl compl;
    private List<String> drivername;
    private List<String> plates;
    private RadioGroup rg;
    private LinearLayout jiedan_ll;
    private LinearLayout ll_reason;
    /**
     * Starts true, so the accept path applies until the radio group reports rb2. The confirm
     * button branches only on this flag, not on which panel is visible.
     */
    private boolean isAccept=true;
    private ReceivieCarBean.ReturnDataBean data;

    @Override
    protected int getContentLayout() {
        return R.layout.receivire_car;
    }

    @Override
    protected void initGui() {
        buyer_name= (TextView) findViewById(R.id.buyer_name);
        buyer_phone= (TextView) findViewById(R.id.buyer_phone);
        use_time= (TextView) findViewById(R.id.use_time);
        start_addr= (TextView) findViewById(R.id.start_addr);
        end_addr= (TextView) findViewById(R.id.end_addr);
        type_name= (TextView) findViewById(R.id.type_name);
        driver_name= (TextView) findViewById(R.id.driver_name);
        brand= (TextView) findViewById(R.id.brand);
        et_reanson= (EditText) findViewById(R.id.et_reanson);
        rg= (RadioGroup) findViewById(R.id.rg);
        jiedan_ll= (LinearLayout) findViewById(R.id.jiedan_ll);
        ll_reason= (LinearLayout) findViewById(R.id.ll_reason);

        ll_reason.setOnClickListener(this);
        findViewById(R.id.cardriverlist).setOnClickListener(this);
        findViewById(R.id.carvehiclelist).setOnClickListener(this);
        findViewById(R.id.btn_sure).setOnClickListener(this);
    }

    @Override
    protected void initAction() {
        initTitleBar("接单管理", title_bar_ll, "back", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // This one code is used both to load the order and later to accept or refuse it, so every
        // request in this screen targets the same order.
        order_code = getIntent().getStringExtra("order_code1");
        compl=new ReceivieCarPresenterCompl(act,this);
        // The presenter was built with this activity as its view, so the result comes back through
        // onResponse or onFailure below.
        compl.showData(order_code);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // rb1 shows the accept panel and hides the reason panel, and rb2 does the reverse.
                // Any other checked id leaves the flag and both panels unchanged.
                if (checkedId==R.id.rb1){
                    isAccept=true;
                    jiedan_ll.setVisibility(View.VISIBLE);
                    ll_reason.setVisibility(View.GONE);
                }else if (checkedId==R.id.rb2){
                    isAccept=false;
                    jiedan_ll.setVisibility(View.GONE);
                    ll_reason.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    public void onResponse(ReceivieCarBean result) {
        // data, drivername and plates are set only here, once a response arrives. The picker
        // clicks read all three.
        data = result.getReturn_data();
        ReceivieCarBean.ReturnDataBean.OrderCarJsonBean bean=data.getOrder_car_json();
        buyer_name.setText(bean.getBuyer_name());
        buyer_phone.setText(bean.getBuyer_phone());
        use_time.setText(bean.getUse_time());
        start_addr.setText(bean.getStart_addr());
        end_addr.setText(bean.getEnd_addr());
        type_name.setText(bean.getType_name());
        // Both lists are created fresh on each response, so a repeated response replaces the
        // earlier names instead of appending to them. Index i here matches index i of
        // getCarDriverList; for example, the third driver's name sits at index 2.
        drivername=new ArrayList<>();
        for (int i = 0; i <data.getCarDriverList().size() ; i++) {
            drivername.add(data.getCarDriverList().get(i).getDriver_name());
        }
        plates=new ArrayList<>();
        for (int i = 0; i <data.getCarVehicleList().size() ; i++) {
            plates.add(data.getCarVehicleList().get(i).getPlate());
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        DialogUtil.starSureDialog(act, errorMsg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cardriverlist:
                // The presenter receives the target TextView, a type code (1 for drivers here, 2
                // for vehicles below), the whole response data and the matching display list.
                compl.initCustomOptionPicker(driver_name,1,data,drivername);
                break;
            case R.id.carvehiclelist:
                compl.initCustomOptionPicker(brand,2,data,plates);
                break;
            case R.id.ll_reason:
                // A tap anywhere on the reason row focuses the EditText and asks the input method
                // to show the keyboard. SHOW_IMPLICIT is only a request, and the system may
                // decline it.
                et_reanson.requestFocus();
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(et_reanson, InputMethodManager.SHOW_IMPLICIT);
                break;
            case R.id.btn_sure:
                if (isAccept){
                    compl.acceptCarOrder(order_code);
                }else {
                    // The reason text is passed as typed. Nothing here checks it, so an empty
                    // string is sent as-is.
                    compl.refuseOrder(order_code,et_reanson.getText().toString());
                }
                break;
        }
    }
}
