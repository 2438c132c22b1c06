/*
 * Lets a provider accept or refuse a charter-car order named by the "order_code1" extra, with all
 * network work done by CharterCarPresenterCompl. initAction asks the presenter to load the order,
 * and the presenter answers through the CommonView callbacks onResponse and onFailure. onResponse
 * fills the order fields and builds the driver-name and plate lists fed to the two pickers. The
 * radio group switches between accept mode, showing the assignment section, and refuse mode,
 * showing the reason box. The confirm button sends the accept or refuse request according to
 * isAccept.
 */
package com.fenrelia.app.android.activity;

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
import com.fenrelia.app.android.presenter.compl.CharterCarPresenterCompl;
import com.fenrelia.app.android.presenter.view.CommonView;
import com.fenrelia.basic.dialog.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class CharterCarActivity extends BaseActivity implements CommonView<ReceivieCarBean>, View.OnClickListener {
    private CharterCarPresenterCompl compl;
    private String order_code;
    private TextView buyer_name, buyer_phone, use_time, start_addr, end_addr, type_name, driver_name, brand;
    private LinearLayout jiedan_ll, ll_reason;

    /**
     * Starts true to match accept mode; the radio listener keeps it in step with the checked
     * button and btn_sure reads it.
     */
    private boolean isAccept = true;
    private RadioGroup rg;
    private EditText et_reanson;

    private ReceivieCarBean.ReturnDataBean data;
    /**
     * Picker labels built in the same order as data's driver and vehicle lists, one entry per
     * driver or vehicle.
     */
    private List<String> drivername;
    private List<String> plates;

    @Override
    protected int getContentLayout() {
        return R.layout.charter_car;
    }

    @Override
    protected void initGui() {
        buyer_name = ((TextView) findViewById(R.id.buyer_name));
        buyer_phone = ((TextView) findViewById(R.id.buyer_phone));
        use_time = ((TextView) findViewById(R.id.use_time));
        start_addr = ((TextView) findViewById(R.id.start_addr));
        end_addr = ((TextView) findViewById(R.id.end_addr));
        type_name = ((TextView) findViewById(R.id.type_name));
        driver_name = ((TextView) findViewById(R.id.driver_name));
        brand = ((TextView) findViewById(R.id.brand));

        et_reanson = ((EditText) findViewById(R.id.et_reanson));

        rg = ((RadioGroup) findViewById(R.id.rg));
        jiedan_ll = ((LinearLayout) findViewById(R.id.jiedan_ll));
        ll_reason = ((LinearLayout) findViewById(R.id.ll_reason));
        // Tapping anywhere in the reason row moves focus to the EditText and opens the keyboard,
        // as handled in onClick.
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
        order_code = getIntent().getStringExtra("order_code1");
        compl = new CharterCarPresenterCompl(act, this);
        // Loading is asynchronous, so data, drivername and plates stay null until onResponse.
        compl.showData(order_code);

        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // rb1 is accept and rb2 is refuse; the two layouts are swapped so only the section
                // for the chosen action is visible.
                if (checkedId == R.id.rb1) {
                    isAccept = true;
                    jiedan_ll.setVisibility(View.VISIBLE);
                    ll_reason.setVisibility(View.GONE);

                } else if (checkedId == R.id.rb2) {
                    isAccept = false;
                    jiedan_ll.setVisibility(View.GONE);
                    ll_reason.setVisibility(View.VISIBLE);
                }
            }
        });


    }


    @Override
    public void onResponse(ReceivieCarBean result) {
        data = result.getReturn_data();
        ReceivieCarBean.ReturnDataBean.OrderCarJsonBean bean = data.getOrder_car_json();
        buyer_name.setText(bean.getBuyer_name());
        buyer_phone.setText(bean.getBuyer_phone());
        use_time.setText(bean.getUse_time());
        start_addr.setText(bean.getStart_addr());
        end_addr.setText(bean.getDay_num());
        type_name.setText(bean.getType_name());

        drivername = new ArrayList<>();

        // One name per driver in list order; an empty driver list yields an empty picker list.
        for (int i = 0; i < data.getCarDriverList().size(); i++) {
            drivername.add(data.getCarDriverList().get(i).getDriver_name());
        }

        plates = new ArrayList<>();

        for (int i = 0; i < data.getCarVehicleList().size(); i++) {
            plates.add(data.getCarVehicleList().get(i).getPlate());
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        DialogUtil.starSureDialog(act, errorMsg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure:
                if (isAccept) {
                    compl.acceptCarOrder(order_code);
                } else {
                    // The reason is sent exactly as typed, so an empty box sends an empty string.
                    compl.refuseOrder(order_code, et_reanson.getText().toString());
                }
                break;
            case R.id.cardriverlist:
                // The numbers 1 and 2 tell the presenter which picker to build, along with the
                // TextView it is given for that choice.
                compl.initCustomOptionPicker(driver_name, 1, data, drivername);
                break;
            case R.id.carvehiclelist:
                compl.initCustomOptionPicker(brand, 2, data, plates);
                break;
            case R.id.ll_reason:
                et_reanson.requestFocus();
                // After focus moves to the reason box, SHOW_IMPLICIT asks for the soft keyboard as
                // a non-explicit request.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(et_reanson, InputMethodManager.SHOW_IMPLICIT);
                break;
        }
    }
}
