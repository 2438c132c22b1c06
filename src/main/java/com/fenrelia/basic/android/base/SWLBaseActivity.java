/*
 * Base activity that drives setup in its subclasses and reports network changes to them. onCreate
 * removes the title bar, sets the layout from getContentLayout, and then calls init, initGui and
 * initAction in that order. It then registers a connectivity receiver whose callbacks go to hasNet
 * or noNet, and onDestroy unregisters that receiver. The toast helpers share one Toast.
 * startActivity is guarded by isFastDoubleClick, which shares lastClickTime with any other caller.
 */
package com.fenrelia.basic.android.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.fenrelia.basic.logs.Logs;
import com.fenrelia.basic.view.TitleBarView;

/**
 * base activity
 */
public abstract class SWLBaseActivity extends Activity {
    /**
     * Both point to this activity once onCreate runs and are null before it.
     */
    public Activity act;
    public Context ctx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        act = this;
        ctx = this;
        // 不用actionbar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A layout id of 0 skips setContentView, leaving the subclass to build its views; Android
        // requires the title feature request above to come before content is set.
        if (getContentLayout() != 0)
            setContentView(getContentLayout());

        // The subclass hooks run in this fixed order, so initGui may use what init prepared, and
        // initAction may use what initGui found.
        init();
        initGui();
        initAction();
        //注册广播监听器
        IntentFilter mFilter = new IntentFilter();
        // 添加监听的广播类型
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netReceiver, mFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the receiver after unregistering it stops a repeated onDestroy from
        // unregistering it twice.
        if (netReceiver != null) {
            //注销广播监听器
            unregisterReceiver(netReceiver);
            //gc回收
            netReceiver = null;
        }
    }

    private Toast mToast = null;
    private BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                //isAvailable():网络是否可用
                if (info == null || !info.isAvailable()) {
                    noNet();
                } else {
                    String name = info.getTypeName();
                    Logs.e("mark", "当前网络名称：" + name);
                    hasNet();
                }
            }
        }
    };


    protected abstract int getContentLayout();

    protected abstract void init();

    protected abstract void initGui();

    protected abstract void initAction();

    protected abstract void hasNet();//有网执行

    protected abstract void noNet(); //无网执行

    /**
     * 设置标题栏：标题+左侧按钮
     */
    public void initTitleBar(String str, LinearLayout ll, String left, View.OnClickListener click) {
        // Adds a new title bar that fills ll and sets its title and left action; each call adds
        // another bar.
        TitleBarView mTitleBarView = new TitleBarView(act);
        ll.addView(mTitleBarView.setUp(), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mTitleBarView.setTitle(str);
        mTitleBarView.setLeftAction(left, click);
    }
    public void initTitleBar(String str, LinearLayout ll, String left, View.OnClickListener leftclick,String right ,View.OnClickListener rightclick) {
        TitleBarView mTitleBarView = new TitleBarView(act);
        ll.addView(mTitleBarView.setUp(), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mTitleBarView.setTitle(str);
        mTitleBarView.setLeftAction(left, leftclick);
        mTitleBarView.setRightAction(right, rightclick);
    }

    protected String getResString(int strId) {
        return getString(strId);
    }

    /**
     * Toast的封装
     * message
     **/
    public void toastLong(String message) {
        showToast(act, message, Toast.LENGTH_LONG);

    }

    protected void toastLong(int id) {
        showToast(act, getResString(id), Toast.LENGTH_LONG);
    }

    public void toastShort(String message) {
        showToast(act, message, Toast.LENGTH_SHORT);
    }

    protected void toastShort(int id) {
        showToast(act, getResString(id), Toast.LENGTH_SHORT);
    }


    private void showToast(Context ctx, String text, int duration) {
        // One Toast is reused, so a new message replaces the text of the one on screen instead of
        // queueing behind it; the context from the first call creates it.
        if (mToast == null) {
            mToast = Toast.makeText(ctx, text, duration);
        } else {
            mToast.setText(text);
            mToast.setDuration(duration);
        }
        mToast.show();
    }


    private long lastClickTime;

    /**
     * 防止连击
     */
    public boolean isFastDoubleClick() {
        // Measures time from the last accepted click. With lastClickTime 5000 and now 5600, timeD
        // is 600, so the call returns true and does not update lastClickTime. At 6100 the call
        // returns false and records 6100. A timeD of 0 or less also counts as accepted.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    @Override
    public void startActivity(Intent intent) {
        // Starts within the window are dropped with only a debug log; because lastClickTime is
        // shared with other isFastDoubleClick calls, a click check just before can block the
        // start.
        if (isFastDoubleClick()) {
            Logs.d("BaseActivity", "startActivity() 重复调用");
            return;
        }
        super.startActivity(intent);
    }

}
