/*
 * Drives the car-order handling screen. showData loads the order's manage data.
 * initCustomOptionPicker lets the user pick a driver or a vehicle from that data. acceptCarOrder
 * posts the chosen ids. The picked ids live in driver_id and vehicle_id, which hold 0 until a pick
 * is made and are sent as they stand, so picks should come before accepting. refuseOrder posts a
 * refusal with a reason code. Both actions show a confirm dialog on success whose button finishes
 * the activity, and they show the error message on failure.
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

public class ReceivieCarPresenterCompl {
    private CommonView view;
    private Context ctx;
    /**
     * Held in a field so that the buttons wired inside the builder's custom layout can call
     * returnData and dismiss on the built picker.
     */
    private OptionsPickerView pvCustomOptions;

    public ReceivieCarPresenterCompl(Context ctx, CommonView view) {
        this.ctx = ctx;
        this.view = view;
    }

    public void showData(String order_code) {
        DialogUtil.showWaitPanel(ctx);
        Map<String, Object> map = new HashMap<>();
        map.put("order_code", order_code);
        APPRestClient.post("phone_car_order/carOrderManage.do", map, new APPRequestCallBack<ReceivieCarBean>((Activity) ctx, ReceivieCarBean.class) {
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
     * 选择车辆信息
     */
    public void initCustomOptionPicker(final TextView tv, final int num, final ReceivieCarBean.ReturnDataBean bean, final List list) {
        //条件选择器
        pvCustomOptions = new OptionsPickerView.Builder(ctx, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx;
                // A num of 1 picks from the driver list and any other value picks from the vehicle
                // list. options1 indexes that bean list, so the displayed list must be in the same
                // order. For example, with num 1 and options1 2, the third driver's name goes to
                // tv and that driver's id to driver_id.
                if (num == 1) {
                    tx = bean.getCarDriverList().get(options1).getDriver_name();
                    driver_id = bean.getCarDriverList().get(options1).getDriver_id();
                    tv.setText(tx);
                } else {
                    tx = bean.getCarVehicleList().get(options1).getPlate();
                    vehicle_id = bean.getCarVehicleList().get(options1).getVehicle_id();
                    tv.setText(tx);
                }
            }
        })
                .setLayoutRes(R.layout.pickerview_custom, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        // Finish calls returnData, which fires onOptionsSelect with the wheel's
                        // current position, and then dismisses the picker. Cancel only dismisses
                        // it, so the text and ids keep their previous values.
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //对应选项卡的对象
                                pvCustomOptions.returnData();
                                pvCustomOptions.dismiss();
                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.dismiss();
                            }
                        });
                    }
                })
                .isDialog(false)
                .setTextColorCenter(ctx.getResources().getColor(R.color.title))//设置选中项文字颜色
                .build();

        // The raw list supplies the labels shown on the wheel; its positions are what options1
        // refers to above.
        pvCustomOptions.setPicker(list);
        pvCustomOptions.show();
    }

    /**
     * Set only by onOptionsSelect and kept across picker openings. Java's default leaves it at 0
     * until a driver is picked.
     */
    private int driver_id;

    private int vehicle_id;

    /**
     * 接单
     */
    public void acceptCarOrder(final String order_codes) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_code", order_codes);
        // Sent as ints; a role with nothing picked yet is sent as 0.
        map.put("driver_id", driver_id);
        map.put("vehicle_id", vehicle_id);
        APPRestClient.post("phone_car_order/acceptCarOrder.do", map, new APPRequestCallBack<Object>((Activity) ctx, Object.class) {
            @Override
            public void onResponse(Object result) {
                // On success the confirm button finishes the host activity, closing this screen.
                DialogUtil.starSure(ctx, "接单成功", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((Activity) ctx).finish();
                    }
                });
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                DialogUtil.starSureDialog(ctx, errorMsg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 拒绝接单
     */
    public void refuseOrder(String order_codes, String reason_code) {
        Map<String, Object> map = new HashMap<>();
        // This endpoint takes order_codes and reason as keys, unlike the order_code key used by
        // the other requests here.
        map.put("order_codes", order_codes);
        map.put("reason", reason_code);
        APPRestClient.post("phone_shop_order/refuseOrder.do", map, new APPRequestCallBack<Object>((Activity) ctx, Object.class) {
            @Override
            public void onResponse(Object result) {
                DialogUtil.starSure(ctx, "拒单成功", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((Activity) ctx).finish();
                    }
                });
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                DialogUtil.starSureDialog(ctx, errorMsg);
            }

            @Override
            public void onFinish() {
                DialogUtil.hideWaitPanel();
            }
        });
    }
}
