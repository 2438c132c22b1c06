/*
 * Drives the charter bus order screen: showData fetches an order by its code and hands the parsed
 * bean or the error message to the CommonView, and initCustomOptionPicker builds a picker over
 * that bean's driver or vehicle list. A picker selection stores the chosen driver_id or vehicle_id
 * in fields that acceptCarOrder later posts with the order code, so accept sends whatever the
 * pickers last stored, or 0 for one never picked. Every request casts ctx to Activity, and the
 * accept and refuse success dialogs finish that Activity once confirmed.
 */
package com.fenrelia.app.android.presenter.compl;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.fenrelia.app.R;
import com.fenrelia.app.android.entity.ReceivieCarBean;
import com.fenrelia.app.android.presenter.view.CommonView;
import com.fenrelia.app.service.APPRestClient;
import com.fenrelia.app.service.callback.APPRequestCallBack;
import com.fenrelia.basic.dialog.DialogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CharterCarPresenterCompl {

    private Context ctx;
    private CommonView view;
    private OptionsPickerView pvCustomOptions;
    /**
     * Last ids chosen in the driver and vehicle pickers; they stay 0 until a selection sets them
     * and are read only by acceptCarOrder.
     */
    private int driver_id,vehicle_id;

    public CharterCarPresenterCompl(Context ctx,CommonView view){
        this.ctx = ctx;
        this.view = view;
    }

    /**
     * 加载数据
     * @param order_code
     */
    public void showData(String order_code){
        // The wait panel opened here is closed in onFinish below.
        DialogUtil.showWaitPanel(ctx);
        Map<String, Object> map = new HashMap<>();
        map.put("order_code",order_code);
        // The response body is parsed into ReceivieCarBean; the view receives either the bean or
        // just the error message, never the error code.
        APPRestClient.post("phone_car_order/busOrderManage.do", map, new APPRequestCallBack<ReceivieCarBean>((Activity) ctx, ReceivieCarBean.class) {
            @Override
            public void onResponse(ReceivieCarBean result) {
                view.onResponse(result);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                view.onFailure(errorMsg);
            }

            @Override
            public void onFinish() {
                DialogUtil.hideWaitPanel();
            }
        });
    }
    /**
     * num 1 picks a driver, any other value a vehicle; list supplies the wheel labels and must be
     * in the same order as the matching bean list, because the selected index is used on both. For
     * example num 1 and options1 2 show the third driver's name in tv and store that driver's id.
     */
    public void initCustomOptionPicker(final TextView tv, final int num, final ReceivieCarBean.ReturnDataBean bean, List list){
        pvCustomOptions = new OptionsPickerView.Builder(ctx, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if(num == 1){
                    String tx = bean.getCarDriverList().get(options1).getDriver_name();
                    driver_id = bean.getCarDriverList().get(options1).getDriver_id();
                    tv.setText(tx);
                }else{
                    String tx = bean.getCarVehicleList().get(options1).getPlate();
                    vehicle_id = bean.getCarVehicleList().get(options1).getVehicle_id();
                    tv.setText(tx);
                }
            }
        })
                .setLayoutRes(R.layout.pickerview_custom, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        final ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData passes the current wheel position to the select
                                // listener above, which stores the id; cancel only dismisses,
                                // leaving the stored ids unchanged.
                                pvCustomOptions.returnData();
                                pvCustomOptions.dismiss();
                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvCustomOptions.dismiss();
                            }
                        });
                    }
                })
                .isDialog(false)
                .setTextColorCenter(ctx.getResources().getColor(R.color.title))
                .build();
        // Each call builds and shows a new picker and replaces the field that the submit handler
        // reads.
        pvCustomOptions.setPicker(list);
        pvCustomOptions.show();
    }

    // 包车司机接单
    public void acceptCarOrder(String order_codes){
        // No wait panel is opened for this request and onFinish is empty.
        Map<String,Object> map = new HashMap<>();
        map.put("order_code",order_codes);
        map.put("driver_id",driver_id);
        map.put("vehicle_id",vehicle_id);
        APPRestClient.post("phone_car_order/acceptBusOrder.do", map, new APPRequestCallBack<Object>((Activity) ctx, Object.class) {
            @Override
            public void onResponse(Object result) {
                DialogUtil.starSure(ctx, "接单成功", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((Activity)ctx).finish();
                    }
                });
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                DialogUtil.starSureDialog(ctx,errorMsg);
            }

            @Override
            public void onFinish() {

            }
        });

    }
    // 包车拒单
    public void refuseOrder(String order_codes,String reason_code){
        // Unlike acceptCarOrder, this posts under the key order_codes, to a phone_shop_order
        // endpoint, with no driver or vehicle id.
        Map<String,Object> map = new HashMap<>();
        map.put("order_codes",order_codes);
        map.put("reason",reason_code);

        APPRestClient.post("phone_shop_order/refuseOrder.do", map, new APPRequestCallBack<Object>((Activity) ctx, Object.class) {
            @Override
            public void onResponse(Object result) {
                DialogUtil.starSure(ctx, "拒单成功", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((Activity)ctx).finish();
                    }
                });
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                DialogUtil.starSureDialog(ctx,errorMsg);
            }

            @Override
            public void onFinish() {
                DialogUtil.hideWaitPanel();
            }
        });
    }
}
