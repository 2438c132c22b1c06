/*
 * Builds the home screen: initAction binds views, starts the first stats request through
 * HomePresenterCompl, fills shop details from the logged-in UserBean, picks the merchant or
 * supplier layout by Constans.type and registers a push alias. The presenter answers through
 * onResponse, which writes the order and income figures. Only the first answer builds the
 * two-column menu grid and, for merchants, raises the spoken and dialog alert for orders awaiting
 * acceptance. Pull-to-refresh goes through sendRequestData, which clears isRefush so later answers
 * only update the figures. Taps on the stat tiles open the order, income, settings or
 * supplier-detail screens.
 */
package com.fenrelia.app.android.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.fenrelia.app.R;
import com.fenrelia.app.android.activity.DistributorDetailActivity;
import com.fenrelia.app.android.activity.IncomeAllMoneyActivity;
import com.fenrelia.app.android.activity.OrderReceiveActivity;
import com.fenrelia.app.android.activity.base.BaseRecycleViewCustomFragment;
import com.fenrelia.app.android.adapter.HomeAdapter;
import com.fenrelia.app.android.entity.HomeBean;
import com.fenrelia.app.android.entity.UserBean;
import com.fenrelia.app.android.fragment.SettingFragment;
import com.fenrelia.app.android.presenter.compl.HomePresenterCompl;
import com.fenrelia.app.android.presenter.view.HomeView;
import com.fenrelia.app.consts.Constans;
import com.fenrelia.app.utils.SharedPreferenceUtil;
import com.fenrelia.app.utils.VoiceUtil;
import com.fenrelia.app.utils.dialog.NewsCustomDialog;
import com.fenrelia.basic.logs.Logs;
import com.fenrelia.basic.utils.PercentLinearLayout;
import com.fenrelia.basic.utils.StringUtil;

import java.util.Set;

/**
 * 首页  Fragment
 */
public class HomeFragment extends BaseRecycleViewCustomFragment implements HomeView, View.OnClickListener {

    /**
     * Created once in initAction and reused by sendRequestData; it reports back through onResponse
     * or onFailure.
     */
    private HomePresenterCompl compl;
    private HomeAdapter adapter;
    private ImageView head; // 头像
    private TextView tv_title;
    private TextView wait_off_num;
    private TextView today_income;
    private TextView sum_income;
    private TextView user_pho;
    private TextView shop_name;
    private TextView shop_addr;
    /**
     * Suppliers get this panel hidden and home_ll1 shown; the merchant branch in initAction
     * changes neither.
     */
    private PercentLinearLayout home_ll;
    private TextView today_income1;
    private TextView sum_income1;
    private PercentLinearLayout home_ll1;
    /**
     * Starts true so the first response builds the grid and the alert; sendRequestData sets it
     * false, and nothing sets it back.
     */
    private boolean isRefush = true;
    /**
     * Created only when the pending-order alert fires, so it can be null here and onDestroy checks
     * for that.
     */
    private VoiceUtil voice;

    @Override
    public int getContentLayout() {
        return R.layout.home;
    }

    @Override
    protected void initAction() {

        findViewById(R.id.setting).setOnClickListener(this);
        findViewById(R.id.ll_num).setOnClickListener(this);
        findViewById(R.id.ll_sum).setOnClickListener(this);
        findViewById(R.id.ll_today).setOnClickListener(this);
        findViewById(R.id.rl).setOnClickListener(this);
        findViewById(R.id.ll_sum1).setOnClickListener(this);


        home_ll = (PercentLinearLayout) findViewById(R.id.home_ll);
        home_ll1 = (PercentLinearLayout) findViewById(R.id.home_ll1);

        head = (ImageView) findViewById(R.id.head);
        tv_title = (TextView) findViewById(R.id.tv_title);
        wait_off_num = (TextView) findViewById(R.id.wait_off_num);
        today_income = (TextView) findViewById(R.id.today_income);
        sum_income = (TextView) findViewById(R.id.sum_income);

        user_pho = (TextView) findViewById(R.id.user_pho);
        shop_name = (TextView) findViewById(R.id.shop_name);
        shop_addr = (TextView) findViewById(R.id.shop_addr);

        today_income1 = (TextView) findViewById(R.id.today_income1);
        sum_income1 = (TextView) findViewById(R.id.sum_income1);


        compl = new HomePresenterCompl(act, this);
        compl.getHomeDeata();


        // The phone number is passed through StringUtil.strReplace with the mask "****" and bounds
        // 3 and 7 rather than shown as stored.
        String newStr = StringUtil.strReplace(UserBean.getBean().getReturn_data().getPhone(), "****", 3, 7);
        user_pho.setText(newStr);
        shop_name.setText(UserBean.getBean().getReturn_data().getShop_name());
        shop_addr.setText(UserBean.getBean().getReturn_data().getShop_addr());

        // Type "2" is the supplier role: the title shows the cret code in brackets, the address is
        // hidden and the supplier panel replaces the merchant one.
        if (Constans.type.equals("2")) {  //供货商
            tv_title.setText("(" + UserBean.getBean().getReturn_data().getCret_code() + ")");
            shop_addr.setVisibility(View.GONE);
            home_ll.setVisibility(View.GONE);
            home_ll1.setVisibility(View.VISIBLE);

            // Types 1, 2, 3, 4 and 99 each set an icon and replace the shop name with a role
            // label; 99 reuses the enterprise icon, and any other value keeps the shop name set
            // above and the layout's own avatar.
            if ("1".equals(UserBean.getBean().getReturn_data().getDistributor_type())) { // 司机
                head.setImageResource(R.mipmap.siji);
                shop_name.setText("司机");
            } else if ("2".equals(UserBean.getBean().getReturn_data().getDistributor_type())) { // 导游
                head.setImageResource(R.mipmap.daoyou);
                shop_name.setText("导游");
            } else if ("3".equals(UserBean.getBean().getReturn_data().getDistributor_type())) { // 酒店
                head.setImageResource(R.mipmap.jiudian);
                shop_name.setText("酒店");
            } else if ("4".equals(UserBean.getBean().getReturn_data().getDistributor_type())) { // 企业
                head.setImageResource(R.mipmap.qiye);
                shop_name.setText("企业");
            } else if ("99".equals(UserBean.getBean().getReturn_data().getDistributor_type())) { // 其他
                head.setImageResource(R.mipmap.qiye);
                shop_name.setText("其他");
            }

        } else { //商户
            head.setImageResource(R.mipmap.shanghu);
        }

        // The alias is "XMS_" plus the stored login value, e.g. login 1001 gives XMS_1001; the
        // callback only logs the returned message and does not retry.
        String login = SharedPreferenceUtil.getInfoFromShared("login");
        //设置极光推送别名
        JPushInterface.setAlias(act, "XMS_" + login, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                Logs.d(s);
            }
        });
    }


    @Override
    protected void sendRequestData() {
        // Clearing the flag first means the answer to this refresh only rewrites the figures and
        // never rebuilds the adapter or replays the alert.
        isRefush = false;
        compl.getHomeDeata();
        refresh.refreshComplete();
        refresh.loadMoreComplete();
    }

    @Override
    public void onResponse(final HomeBean result) {

        // Today and total income go to both panels, so whichever panel is visible shows current
        // values.
        String waitOffNum = result.getReturn_data().getStat().getWait_off_num();
        String num = result.getReturn_data().getStat().getWait_accept_num();
        wait_off_num.setText(waitOffNum);
        today_income.setText(result.getReturn_data().getStat().getToday_income());
        today_income1.setText(result.getReturn_data().getStat().getToday_income());
        sum_income.setText(result.getReturn_data().getStat().getSum_income());
        sum_income1.setText(result.getReturn_data().getStat().getSum_income());

        // First load only: menu_list fills a two-column grid.
        if (isRefush) {
            adapter = new HomeAdapter(act, act);
            adapter.setList(result.getReturn_data().getMenu_list());
            initRecycleView(new GridLayoutManager(act, 2), adapter, true, false);
            adapter.notifyDataSetChanged();

            // 当待接单大于0 语音播报，并弹窗
            if (Constans.type.equals("1")) {
                // The pending-accept count is parsed as a decimal integer; "3" speaks the count
                // and shows the dialog saying 3 orders wait, while "0" shows nothing.
                if (Integer.valueOf(num) > 0) {

                    voice = new VoiceUtil();
                    voice.setParam(act);
                    voice.speech(num);
                    // The dialog ignores back and outside taps; both buttons stop the speech and
                    // close it, and the first also opens OrderReceiveActivity.
                    final NewsCustomDialog dialog = new NewsCustomDialog(act, R.style.customdialog);
                    dialog.setMsg("您有" + num + "个订单未接单，请及时处理！");
                    dialog.setDialog(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              voice.onClose();
                                              dialog.dismiss();
                                              Intent intent1 = new Intent(act, OrderReceiveActivity.class);
                                              startActivity(intent1);
                                          }
                                      },
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    voice.onClose();
                                    dialog.dismiss();
                                }
                            });
                    dialog.setCancelable(false);
                    dialog.show();
                }
            }
        }
    }

    @Override
    public void onFailure(String msg) {

    }

    @Override
    public void onClick(View v) {
        // Only views registered in initAction reach here; ll_today has no action.
        switch (v.getId()) {
            case R.id.setting: // 设置
                act.changeFragment(new SettingFragment(), true);
                break;

            case R.id.ll_today: // 今日成交额

                break;

            // Any non-null bundle makes OrderFragment open on its second tab; it does not read the
            // isFinish value.
            case R.id.ll_num:  // 待发订单

                Bundle bundle = new Bundle();
                bundle.putString("isFinish", "1");

                startFragment(OrderFragment.class, bundle);

                break;

            // ll_sum and ll_sum1 open the same income screen; the second is the tile labelled for
            // suppliers.
            case R.id.ll_sum: // 累计营业额
                Intent intent1 = new Intent(act, IncomeAllMoneyActivity.class);
                startActivity(intent1);
                break;

            case R.id.rl: //    个人中心   供货商
                Intent intent5 = new Intent(act, DistributorDetailActivity.class);
                act.startActivity(intent5);
                break;

            case R.id.ll_sum1:  // 累计收益   供货商
                Intent intent2 = new Intent(act, IncomeAllMoneyActivity.class);
                startActivity(intent2);

                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any speech still playing when the fragment goes away.
        if (voice != null) {
            voice.onClose();
        }
    }
}
