/*
 * Switches the host activity between the account, basic and cars detail fragments. Each starter
 * creates its fragment on first use and passes that same instance to changeFragment on every later
 * call, so each fragment object is kept for the life of this presenter.
 */
package com.fenrelia.app.android.presenter.compl;

import com.fenrelia.app.android.activity.base.BaseFragmentActivity;
import com.fenrelia.app.android.fragment.disdetail.AccInfoFragment;
import com.fenrelia.app.android.fragment.disdetail.BasicInfoFragment;
import com.fenrelia.app.android.fragment.disdetail.CarsInfoFragment;

public class DistributorPresenterCompl {

    private BaseFragmentActivity act;
    private AccInfoFragment acc;
    private BasicInfoFragment basic;
    private CarsInfoFragment cars;

    public DistributorPresenterCompl(BaseFragmentActivity act){
        this.act = act;
    }


    public void starAccInfo(){
        if(acc == null){
            acc = new AccInfoFragment();
        }
        act.changeFragment(acc,false);
    }
    public void starBasicInfo(){
        if(basic == null){
            basic = new BasicInfoFragment();
        }
        act.changeFragment(basic,false);
    }
    public void starCarsInfo(){
        if(cars == null){
            cars = new CarsInfoFragment();
        }
        act.changeFragment(cars,false);
    }
}
