package com.fenrelia.basic.android.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Base fragment. It must live in an SWLBaseFragmentActivity (act); onCreateView inflates
 * getContentLayout() and then runs init, initView, initAction in that order.
 */
public abstract class SWLBaseFragment extends Fragment {
    protected SWLBaseFragmentActivity act;
    private View root;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        act = (SWLBaseFragmentActivity) getActivity();
        root = inflater.inflate(getContentLayout(), container, false);
        init();
        initView();
        initAction();
        return root;
    }

    protected abstract int getContentLayout();

    protected abstract void init();

    protected abstract void initView();

    protected abstract void initAction();

    protected abstract void hasNet();//有网执行

    protected abstract void noNet(); //无网执行

    public View findViewById(int id) {
        return root.findViewById(id);
    }

    public void initTitleBar(String str, LinearLayout ll, String left, View.OnClickListener click) {
        act.initTitleBar(str, ll, left, click);
    }

    public void toastShort(String message) {
        act.toastShort(message);
    }

    /**
     * 切换Fragment封闭方法: opens a new cls (an SWLBaseFragment) with bundle as its arguments, on
     * the back stack.
     */
    public boolean startFragment(Class<?> cls, Bundle bundle) {
        try {
            SWLBaseFragment baseFragment = (SWLBaseFragment) cls.newInstance();
            if (bundle != null)
                baseFragment.setArguments(bundle);
            act.changeFragment(baseFragment, true);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
