/*
 * Keeps a one-column picker of areas. showCity builds pvOptions with a custom layout, then fills
 * it from the area list cached in MyApplication or, the first time, from a QUERYAREA post whose
 * result is then cached there. show() only opens pvOptions, so showCity must run before it. The
 * confirm button calls returnData, which leads to onOptionsSelect passing the chosen area's name
 * and code to the lister.
 */
package com.fenrelia.app.utils;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.fenrelia.app.R;
import com.fenrelia.app.android.application.MyApplication;
import com.fenrelia.app.android.entity.CityBean;
import com.fenrelia.app.service.APPRestClient;
import com.fenrelia.app.service.ServiceCode;
import com.fenrelia.app.service.callback.APPRequestCallBack;
import com.fenrelia.basic.dialog.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Area picker: showCity() builds it and loads the areas from the server (kept in the
 * application once loaded), show() opens it, and the confirmed area's name and code go to the
 * CityLister.
 */
public class CityUtil {

    /**
     * Receives the chosen area's name as address and its area code as code.
     */
    public interface CityLister {
        void onCity(String address, String code);
    }

    private Activity act;
    private MyApplication app;
    private CityLister lister;
    private OptionsPickerView pvOptions;
    /**
     * Starts empty, so a confirm made before the areas arrive reaches no lister.
     */
    private List<CityBean.ReturnDataBean> areas = new ArrayList<>();

    public CityUtil(Activity act, MyApplication app) {
        this.act = act;
        this.app = app;
    }

    public void setCityUtil(CityLister lister) {
        this.lister = lister;
    }

    public void showCity() {
        pvOptions = new OptionsPickerView.Builder(act, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the row index in the single column; checking it against areas.size()
                // keeps an empty or not yet loaded list from being read. option2 and options3 are
                // unused because setPicker gets one list.
                if (lister != null && options1 < areas.size()) {
                    lister.onCity(areas.get(options1).getArea_name(), areas.get(options1).getArea_code());
                }
            }
        }).setLayoutRes(R.layout.pickerview_custom, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData makes the picker report its current selection to
                        // onOptionsSelect, and dismiss then closes it.
                        pvOptions.returnData();
                        pvOptions.dismiss();
                    }
                });
                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvOptions.dismiss();
                    }
                });
            }
        }).isDialog(false)
                .setTextColorCenter(act.getResources().getColor(R.color.title)).build();
        // Once loaded, the area list is reused from the application, so later pickers skip the
        // request.
        if (app.getCity() != null) {
            setAreas(app.getCity());
            return;
        }
        // The list arrives asynchronously, so the picker can be opened before it is filled.
        APPRestClient.post(ServiceCode.QUERYAREA, new HashMap<String, Object>(),
                new APPRequestCallBack<CityBean>(act, CityBean.class) {
                    @Override
                    public void onResponse(CityBean result) {
                        app.setCity(result);
                        setAreas(result);
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        DialogUtil.starSureDialog(act, errorMsg);
                    }

                    // Nothing to undo here, since no wait panel was shown.
                    @Override
                    public void onFinish() {
                    }
                });
    }

    private void setAreas(CityBean bean) {
        areas = bean.getReturn_data();
        List<String> names = new ArrayList<>();
        // Names are added in the same order as areas, so a picked third row gives index 2 and
        // selects areas.get(2).
        for (int i = 0; i < areas.size(); i++) {
            names.add(areas.get(i).getArea_name());
        }
        pvOptions.setPicker(names);
    }

    public void show() {
        // pvOptions is created only in showCity.
        pvOptions.show();
    }
}
