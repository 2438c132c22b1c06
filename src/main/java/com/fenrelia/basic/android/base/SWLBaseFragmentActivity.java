package com.fenrelia.basic.android.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.fenrelia.basic.R;
import com.fenrelia.basic.view.TitleBarView;

/**
 * Base activity that shows its pages as fragments. The layout must hold a container with id
 * fragment_container, the one place changeFragment puts them.
 */
public abstract class SWLBaseFragmentActivity extends FragmentActivity {
    /** Both point at this activity, set first in onCreate. */
    public Activity act;
    public Context ctx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        act = this;
        ctx = this;
        if (getContentLayout() != 0)
            setContentView(getContentLayout());
        init();
        initGui();
        initAction();
    }

    protected abstract int getContentLayout();

    protected abstract void init();

    protected abstract void initGui();

    protected abstract void initAction();

    /** Puts f in the container in place of the current page; with addToBackStack, back returns to it. */
    public void changeFragment(Fragment f, boolean addToBackStack) {
        changeFragment(f, addToBackStack, false);
    }

    /** As above; animate plays the standard open transition. */
    public void changeFragment(Fragment f, boolean addToBackStack, boolean animate) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (animate)
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.replace(R.id.fragment_container, f);
        if (addToBackStack)
            ft.addToBackStack(null);
        ft.commit();
    }

    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * 设置标题栏：标题+左侧按钮
     */
    public void initTitleBar(String str, LinearLayout ll, String left, View.OnClickListener click) {
        TitleBarView mTitleBarView = new TitleBarView(act);
        ll.addView(mTitleBarView.setUp(), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mTitleBarView.setTitle(str);
        mTitleBarView.setLeftAction(left, click);
    }

    public void toastShort(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
