/*
 * Loads and saves a distributor's profile and ID photos. sendData fetches the profile for the
 * CommonView, and infoType turns a numeric type into a label. Each upData call uploads one image,
 * keeps the returned picture URL in one of four slots chosen by num and previews it; saveUserInfo
 * then posts the plate with all four slots, so a photo never uploaded goes out as an empty string.
 */
package com.fenrelia.app.android.presenter.compl;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrelia.app.android.entity.DisInfoBean;
import com.fenrelia.app.android.entity.UploadDataBean;
import com.fenrelia.app.android.presenter.view.CommonView;
import com.fenrelia.app.service.APPRestClient;
import com.fenrelia.app.service.callback.APPRequestCallBack;
import com.fenrelia.basic.dialog.DialogUtil;
import com.fenrelia.basic.utils.image.ImageLoader;

import java.util.HashMap;
import java.util.Map;

public class DistributorBasicInfoPresenterCompl {

    private Context ctx;
    private CommonView view;
    /**
     * Picture URLs returned by upData, chosen by its num argument, and read by saveUserInfo.
     */
    private String idcard_pic2 = "";
    private String idcard_pic1 = "";
    private String travel_pic = "";
    private String travel_pic1 = "";

    public DistributorBasicInfoPresenterCompl(Context ctx,CommonView view){
        this.ctx = ctx;
        this.view = view;
    }

    public void sendData(){
        APPRestClient.get("phone_shop_info/myInfo.do", new APPRequestCallBack<DisInfoBean>((Activity) ctx, DisInfoBean.class) {
            @Override
            public void onResponse(DisInfoBean result) {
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
     * Values 0 to 3 set a label; any other value leaves the TextView's text unchanged.
     */
    public void infoType(int num,TextView type){
        switch (num){
            case 0:
                type.setText("未知");
                break;
            case 1:
                type.setText("出租车司机");
                break;
            case 2:
                type.setText("导游");
                break;
            case 3:
                type.setText("酒店");
                break;
        }
    }

    public void upData(String path, final ImageView iv, final int num){
        APPRestClient.postImg(path, new APPRequestCallBack<UploadDataBean>((Activity) ctx, UploadDataBean.class) {
            @Override
            public void onResponse(UploadDataBean result) {
                // num 1 fills idcard_pic2, 2 idcard_pic1, 3 travel_pic and 4 travel_pic1; for
                // example num 2 stores the URL in idcard_pic1. Any other num still shows the
                // preview but keeps no URL, and a later upload with the same num replaces the
                // earlier one.
                if (num == 1){
                    idcard_pic2 = result.getReturn_data().getPic_url();
                }else if (num == 2){
                    idcard_pic1 = result.getReturn_data().getPic_url();
                }else if (num == 3){
                    travel_pic = result.getReturn_data().getPic_url();
                }else if (num == 4){
                    travel_pic1 = result.getReturn_data().getPic_url();
                }

                // The preview loads the uploaded copy from HOST plus img/ plus the returned
                // picture URL.
                ImageLoader.DownLoadPic(ctx,APPRestClient.HOST+"img/"+result.getReturn_data().getPic_url(),iv);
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

    // 保存车牌及证件照片
    public void saveUserInfo(String plate){
        // The wait panel shown here is hidden in onFinish.
        DialogUtil.showWaitPanel(ctx);
        Map<String,Object> map = new HashMap<>();
        map.put("plate",plate);
        map.put("idcard_pic2",idcard_pic2);
        map.put("idcard_pic1",idcard_pic1);
        map.put("travel_pic",travel_pic);
        map.put("travel_pic1",travel_pic1);

        APPRestClient.post("phone_shop_info/saveUserInfo_distributor.do", map, new APPRequestCallBack<Object>((Activity) ctx, Object.class) {
            @Override
            public void onResponse(Object result) {
                DialogUtil.starSureDialog(ctx,"更新成功");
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
