/*
 * Picks the first-launch or later-launch route while it is being constructed. If the isfrist
 * preference is empty, it stores type_spl as 1 and calls firstIntent; otherwise it calls
 * secondIntent.
 */
package com.fenrelia.app.android.presenter.compl;

import android.content.Context;

import com.fenrelia.app.android.presenter.view.SplashView;
import com.fenrelia.app.utils.SharedPreferenceUtil;
import com.fenrelia.basic.utils.StringUtil;

public class SplashPresenterCompl {

    private Context ctx;
    private SplashView view;


    public SplashPresenterCompl(Context ctx, SplashView view) {
        this.ctx = ctx;
        this.view = view;

        String isfrist = SharedPreferenceUtil.getInfoFromShared("isfrist");
        if (StringUtil.isEmpty(isfrist)) {
            SharedPreferenceUtil.setInfoToShared("type_spl", "1");
            view.firstIntent();
        } else {
            view.secondIntent();
        }
    }

    public void isFirst() {

    }
}
