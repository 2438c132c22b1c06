/*
 * Binds the home menu grid from HomeBean menu entries, each with a name, a remote icon and an
 * optional unread badge. A numeric menu code, parsed when the row is bound, picks the destination
 * on tap. Most codes start an activity, and codes 12 and 22 swap the host's content to a new
 * OrderFragment. Code 11 chooses between two order-receiving screens by the logged-in shop's type.
 * Any tap also hides the badge on screen without changing the bean.
 */
package com.fenrelia.app.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrelia.app.R;
import com.fenrelia.app.android.activity.AppraiseActivity;
import com.fenrelia.app.android.activity.CashOutInfoActivity;
import com.fenrelia.app.android.activity.DistributorGoodsListActivity;
import com.fenrelia.app.android.activity.GoodsListActivity;
import com.fenrelia.app.android.activity.IncomeDetailActivity;
import com.fenrelia.app.android.activity.OrderCarReceiveActivity;
import com.fenrelia.app.android.activity.OrderReceiveActivity;
import com.fenrelia.app.android.activity.PrizeActivity;
import com.fenrelia.app.android.entity.HomeBean;
import com.fenrelia.app.android.entity.UserBean;
import com.fenrelia.app.android.fragment.main.OrderFragment;
import com.fenrelia.basic.android.base.SWLBaseFragmentActivity;
import com.fenrelia.basic.android.recycleview.BaseRecycleAdapter;
import com.fenrelia.basic.android.recycleview.SWLViewHolder;
import com.fenrelia.basic.utils.StringUtil;
import com.fenrelia.basic.utils.image.ImageLoader;

/**
 * 首页列表适配器
 */
public class HomeAdapter extends BaseRecycleAdapter {

    public HomeAdapter(Context ctx, SWLBaseFragmentActivity act) {
        super(ctx, act);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.home_item;
    }

    @Override
    public void convert(SWLViewHolder holder, int position) {
        final HomeBean.ReturnDataBean.MenuListBean bean = (HomeBean.ReturnDataBean.MenuListBean) list
                .get(position);
        holder.setText(R.id.tv_home_item, bean.getName());
        ImageView img_home_item = holder.getView(R.id.img_home_item);
        ImageLoader.DownLoadPic(ctx, bean.getIcon(), img_home_item);
        final TextView tv_msg = holder.getView(R.id.tv_msg);
        // The badge shows only for a non-empty count other than "0", also on a recycled row.
        if (!StringUtil.isEmpty(bean.getNum()) && !"0".equals(bean.getNum())) {
            tv_msg.setVisibility(View.VISIBLE);
            tv_msg.setText(bean.getNum());
        } else {
            tv_msg.setVisibility(View.GONE);
        }
        // Integer.valueOf throws on a non-numeric no, so a bad code fails at bind time rather than
        // on tap; final lets the listener capture it.
        final int no = Integer.valueOf(bean.getNo());
        LinearLayout ll_home_item = holder.getView(R.id.ll_home_item);
        ll_home_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The badge is hidden before the switch runs, so it disappears even for a code
                // that matches no case.
                tv_msg.setVisibility(View.GONE);
                Intent intent;
                switch (no) {
                    case 11://接单
                        // Shop_type is tested as a substring, so a shop type string containing
                        // "16" anywhere, such as "1,16", goes to OrderCarReceiveActivity and any
                        // other value to OrderReceiveActivity. UserBean must already hold return
                        // data.
                        if (UserBean.getBean().getReturn_data().getShop_type().contains("16")) {//接单
                            intent = new Intent(act, OrderCarReceiveActivity.class);
                            act.startActivity(intent);
                        } else {
                            intent = new Intent(act, OrderReceiveActivity.class);
                            act.startActivity(intent);
                        }
                        break;
                    case 12://配送
                        // The second argument is passed as true to the host's changeFragment;
                        // codes 12 and 22 lead to the same screen.
                        act.changeFragment(new OrderFragment(), true);
                        break;
                    case 13://收入详情
                    // Codes 13 and 21 both open the income detail screen, the case without a break
                    // falling through.
                    case 21:
                        intent = new Intent(act, IncomeDetailActivity.class);
                        act.startActivity(intent);
                        break;
                    case 14://财务提现
                    // Codes 14 and 23 likewise share the withdrawal record screen.
                    case 23:
                        intent = new Intent(act, CashOutInfoActivity.class);
                        act.startActivity(intent);
                        break;
                    case 15://顾客评价
                        intent = new Intent(act, AppraiseActivity.class);
                        act.startActivity(intent);
                        break;
                    case 16://商品设置
                        intent = new Intent(act, GoodsListActivity.class);
                        act.startActivity(intent);
                        break;
                    case 22://报单
                        act.changeFragment(new OrderFragment(), true);
                        break;
                    case 24://代理商
                        intent = new Intent(act, DistributorGoodsListActivity
                                .class);
                        act.startActivity(intent);
                        break;
                    case 25://兑奖
                        intent = new Intent(act, PrizeActivity.class);
                        act.startActivity(intent);
                        break;
                }
            }
        });
    }
}
