/*
 * Saves a distributor's vehicle record. sendData posts the plate, plate address and city code with
 * a fixed type of "1" only when StringUtil.isEmpty is false for all three, showing a wait panel
 * during the request and a dialog with the result; if any of them is empty it shows a prompt to
 * complete the data and sends nothing.
 */
package com.fenrelia.app.android.presenter.compl;

import android.app.Activity;
import android.content.Context;

import com.fenrelia.app.service.APPRestClient;
import com.fenrelia.app.service.callback.APPRequestCallBack;
import com.fenrelia.basic.dialog.DialogUtil;
import com.fenrelia.basic.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class DistributorCarsInfoPresenterCompl {

    private Context ctx;

    public DistributorCarsInfoPresenterCompl(Context ctx){
        this.ctx = ctx;
    }

    /**
     * 车辆信息保存
     * @param plate
     * @param plate_addr
     * @param city_code
     */
    public void sendData(String plate,String plate_addr,String city_code){
        if(!StringUtil.isEmpty(plate)&&!StringUtil.isEmpty(plate_addr)&&!StringUtil.isEmpty(city_code)){
            DialogUtil.showWaitPanel(ctx);
            Map<String,Object> map = new HashMap<>();
            map.put("plate",plate);
            map.put("plate_addr",plate_addr);
            map.put("city_code",city_code);
            // The type is fixed here; no argument changes it.
            map.put("type","1");
            APPRestClient.post("phone_shop_info/saveCarInfo_distributor.do", map, new APPRequestCallBack<Object>((Activity) ctx, Object.class) {
                @Override
                public void onResponse(Object result) {
                    DialogUtil.starSureDialog(ctx,"上传成功");
                }
                @Override
                public void onFailure(String errorCode, String errorMsg) {
                    DialogUtil.starSureDialog(ctx,errorMsg);
                }
                @Override
                public void onFinish() {
                    // Hides the panel opened before the request.
                    DialogUtil.hideWaitPanel();
                }
            });
        }else{
            DialogUtil.starSureDialog(ctx,"请将数据填写完整");
        }
    }
}
