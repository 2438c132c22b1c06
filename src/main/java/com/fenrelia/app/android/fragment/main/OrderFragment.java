/*
 * Hosts four order lists in a swipeable pager with tabs: all, unfinished, completed and cancelled,
 * in that order in both the page array and the titles. initView wires the pager, picks the start
 * tab from the arguments and, on each tab change, resets the chosen list to its first page and
 * makes it request again. initAction sets a title bar whose back button pops the fragment stack.
 */
package com.fenrelia.app.android.fragment.main;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.fenrelia.app.R;
import com.fenrelia.app.android.activity.base.BaseFragment;
import com.fenrelia.app.android.activity.base.BaseFragmentPageAdapter;
import com.fenrelia.app.android.activity.base.BaseRecycleViewCustomFragment;
import com.fenrelia.app.android.fragment.order.OrderAllFragment;
import com.fenrelia.app.android.fragment.order.OrderCancelFragment;
import com.fenrelia.app.android.fragment.order.OrderCompleteFragment;
import com.fenrelia.app.android.fragment.order.OrderOffFragment;
import com.fenrelia.basic.logs.Logs;

public class OrderFragment extends BaseFragment {

    /**
     * The pages are built with this fragment and reused; the tab listener calls send() on these
     * same instances.
     */
    private OrderAllFragment all = new OrderAllFragment(); // 全部
    private OrderCompleteFragment comp = new OrderCompleteFragment(); //已完成
    private OrderCancelFragment cancel = new OrderCancelFragment(); // 已取消
    private OrderOffFragment off = new OrderOffFragment(); // 未完成

    @Override
    public int getContentLayout() {
        return R.layout.order;
    }

    @Override
    protected void initView() {


        ViewPager viewPager = (ViewPager) findViewById(R.id.vPager);
        // Array order fixes page positions 0 to 3 and must match both the title switch and the
        // send() switch below.
        final BaseFragment[] frags = new BaseFragment[]{all, off, comp, cancel};
        viewPager.setAdapter(new BaseFragmentPageAdapter(getChildFragmentManager(), frags));

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);
        int tabCount = tabLayout.getTabCount();
        // A limit equal to the tab count keeps every page alive, so lists swiped away from are not
        // destroyed.
        viewPager.setOffscreenPageLimit(tabCount);
        // Titles are set after setupWithViewPager, which creates the tabs from the adapter, so
        // these labels overwrite what it supplied.
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            String titleStr = "";
            switch (i) {
                case 0:
                    titleStr = "全部";
                    break;
                case 1:
                    titleStr = "未完成";
                    break;
                case 2:
                    titleStr = "已完成";
                    break;
                case 3:
                    titleStr = "已取消";
                    break;
            }
            tab.setText(titleStr);
        }

        // Any non-null arguments, such as the isFinish bundle from the home screen, open the
        // unfinished tab at position 1; otherwise the all tab shows.
        Bundle bundle = getArguments();

        // 判断是否是从首页点击代发订单 跳入的
        if (bundle != null) {
            viewPager.setCurrentItem(1);
            tabLayout.getTabAt(1).select();
        } else {
            viewPager.setCurrentItem(0);
            tabLayout.getTabAt(0).select();
        }
        // The listener is attached after the initial selection, so opening the screen does not
        // trigger a reload through it.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The selected tab reloads from page 1, replacing its rows.
                BaseRecycleViewCustomFragment page = (BaseRecycleViewCustomFragment) frags[tab.getPosition()];
                page.mState = BaseRecycleViewCustomFragment.DEFAULT;
                page.mPage = 1;
                switch (tab.getPosition()) {
                    case 0:
                        all.send();
                        Logs.d("1111111");
                        break;
                    case 1:
                        off.send();
                        Logs.d("222222");
                        break;
                    case 2:
                        comp.send();
                        Logs.d("3333333");
                        break;
                    case 3:
                        cancel.send();
                        Logs.d("4444444");
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tabLayout) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void initAction() {
        initTitleBar("订单管理", title_bar_ll, "back", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack();
            }
        });
    }
}
