/*
 * Loads the shop's own information from phone_shop_info/myInfo.do behind a wait panel, stores the
 * whole response on the application object, and rebuilds the application's TBImage list from the
 * returned travel entries. After that it shows the basic-info fragment and marks the given tab as
 * selected. The three star methods swap fragments into the host activity without adding to the
 * back stack flag. starBasicInfo and starCarsInfo build their fragment on the first call and reuse
 * it afterwards. The basic-info page is reached from open only after a successful response.
 */
package com.fenrelia.app.android.presenter.compl;

import android.widget.TextView;

import com.fenrelia.app.android.activity.base.BaseFragmentActivity;
import com.fenrelia.app.android.application.MyApplication;
import com.fenrelia.app.android.entity.GuideBean;
import com.fenrelia.app.android.entity.TBImage;
import com.fenrelia.app.android.fragment.guide.AccInfoFragment;
import com.fenrelia.app.android.fragment.guide.BasicInfoFragment;
import com.fenrelia.app.android.fragment.guide.CarsInfoFragment;
import com.fenrelia.app.service.APPRestClient;
import com.fenrelia.app.service.callback.APPRequestCallBack;
import com.fenrelia.basic.dialog.DialogUtil;

public class GuidePresenterCompl {

    private BaseFragmentActivity act;
    private MyApplication app;
    private BasicInfoFragment basic;
    private AccInfoFragment acc;
    private CarsInfoFragment cars;
    /**
     * Both bean and tb are overwritten on every response; after the loop tb refers only to the
     * last entry built.
     */
    private GuideBean.ReturnDataBean bean;
    private TBImage tb;

    public GuidePresenterCompl(BaseFragmentActivity act, MyApplication app) {
        this.act = act;
        this.app = app;
    }

    public void starBasicInfo() {
        // Lazily created so that repeated calls show the same fragment instance instead of a fresh
        // one.
        if (basic == null)
            basic = new BasicInfoFragment();
        act.changeFragment(basic, false);
    }

    public void starCarsInfo() {
        if (cars == null)
            cars = new CarsInfoFragment();
        act.changeFragment(cars, false);
    }

    public void starAccInfo() {
        if (acc == null)
            acc = new AccInfoFragment();
        act.changeFragment(new AccInfoFragment(), false);
    }

    public void open(final TextView base_info) {
        DialogUtil.showWaitPanel(act);
        APPRestClient.get("phone_shop_info/myInfo.do", new APPRequestCallBack<GuideBean>(act, GuideBean.class) {
            @Override
            public void onResponse(GuideBean result) {
                // Cleared first so that calling open again replaces the travel entries instead of
                // appending duplicates.
                app.getTb().clear();
                app.setGuide(result);
                bean = result.getReturn_data();
                for (int i = 0; i < bean.getTravels().size(); i++) {
                    tb = new TBImage();
                    tb.setContent(bean.getTravels().get(i).getContent());
                    // A travel with no pictures still gets an entry with only its content set;
                    // otherwise the first picture's path fills both pics and img.
                    if (bean.getTravels().get(i).getPics().size() > 0) {
                        tb.setPics(bean.getTravels().get(i).getPics().get(0).getPath());
                        tb.setImg(bean.getTravels().get(i).getPics().get(0).getPath());
                    }
                    app.getTb().add(tb);
                }

                // Runs only on success; on failure the error dialog shows and no fragment is
                // switched and no tab is selected.
                starBasicInfo();
                base_info.setSelected(true);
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
