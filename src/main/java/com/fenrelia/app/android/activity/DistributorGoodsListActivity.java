/*
 * Shows a paged list of goods from the distributor goods-list endpoint, which can be filtered by
 * category and sorted through the money-sort header. initGui builds the category popup and wires
 * both header taps. initAction runs an unfiltered first request, then sets up the title bar and
 * the recycler. Every later request goes through update, which posts the current mPage, goods_type
 * and money_sort. onClick changes those shared fields, and for every view except the type header
 * it resets mPage and mState, so the reply replaces the list instead of being appended to it.
 */
package com.fenrelia.app.android.activity;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenrelia.app.R;
import com.fenrelia.app.android.activity.base.BaseRecycleViewCustomActivity;
import com.fenrelia.app.android.adapter.DistributorGoodsListAdapter;
import com.fenrelia.app.android.entity.DistributorGoodsListBean;
import com.fenrelia.app.service.APPRestClient;
import com.fenrelia.app.service.callback.APPRequestCallBack;
import com.fenrelia.basic.android.base.SWLBaseActivity;
import com.fenrelia.basic.dialog.DialogUtil;

import java.util.HashMap;
import java.util.Map;

public class DistributorGoodsListActivity extends BaseRecycleViewCustomActivity implements View.OnClickListener{

    @Override
    protected int getContentLayout() {
        return R.layout.distributor_goodslist;
    }

    private LinearLayout type;
    private TextView tv_type;
    private LinearLayout ll_money_sort;

    /**
     * Category code sent as goods_type; it starts empty, and the all button sets it back to that
     * same empty value.
     */
    private String goods_type = "";
    private int page = 0;
    /**
     * Sort code sent as money_sort; it starts at "1", and each tap on the sort header flips it
     * between "2" and "1".
     */
    private String money_sort = "1";
    private TextView tv_money_sort;

    @Override
    protected void initGui() {
        // The popup must be built first, because it creates the category buttons and the arrow
        // drawables that onClick and setSelected use.
        initPopupWindow();
        type = (LinearLayout) findViewById(R.id.type);

        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_money_sort = (TextView) findViewById(R.id.tv_money_sort);

        //查找类型
        type.setOnClickListener(this);
        //排序方式
        findViewById(R.id.ll_money_sort).setOnClickListener(this);
    }

    private DistributorGoodsListAdapter adapter;

    @Override
    protected void initAction() {
        // The first load goes through send, which sends no filter or sort. Its reply always
        // replaces the adapter's contents, whatever mState is.
        send();
        initTitleBar("商品管理", title_bar_ll, "back", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new DistributorGoodsListAdapter(act, (SWLBaseActivity) act);
        initRecycleView(new LinearLayoutManager(act), adapter, true, true);

    }

    /**
     * Base-class request hook; it reuses update, so whatever mPage the base class holds is sent
     * with the current category and sort.
     */
    @Override
    protected void sendRequestData() {
        update(goods_type,money_sort);
    }

    /**
     * Category menu shown under the type header; it is built once in initPopupWindow and dismissed
     * after each category pick.
     */
    private PopupWindow mPopWindow;
    private Button all;
    private Button ticket;
    private Button food;
    private Button show;
    private Button jiudian;
    private Button local;
    private Button play;
    private Button creative;
    private Button line;

    /**
     * Inflates the category menu, routes every button in it to this activity's onClick, and
     * prepares the three sort-label arrows.
     */
    public void initPopupWindow() {
        View v = LayoutInflater.from(act).inflate(R.layout.dis_goods_list, null);
        // Width MATCH_PARENT, height WRAP_CONTENT and focusable true, so the popup takes focus
        // while it is showing.
        mPopWindow = new PopupWindow(v, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,true);

        all = (Button) v.findViewById(R.id.all);
        ticket = (Button) v.findViewById(R.id.ticket);
        food = (Button) v.findViewById(R.id.food);
        show = (Button) v.findViewById(R.id.show);
        jiudian = (Button) v.findViewById(R.id.jiudian);
        local = (Button) v.findViewById(R.id.local);
        play = (Button) v.findViewById(R.id.play);
        creative = (Button) v.findViewById(R.id.creative);
        line = (Button) v.findViewById(R.id.line);
        all.setOnClickListener(this);
        ticket.setOnClickListener(this);
        food.setOnClickListener(this);
        show.setOnClickListener(this);
        jiudian.setOnClickListener(this);
        local.setOnClickListener(this);
        play.setOnClickListener(this);
        creative.setOnClickListener(this);
        line.setOnClickListener(this);

        // setCompoundDrawables draws a drawable only within bounds already set on it, so each
        // arrow gets its minimum size here before it is used.
        drawable_x = getResources().getDrawable(R.mipmap.xiajiantou);
        drawable_x.setBounds(0,0, drawable_x.getMinimumWidth(), drawable_x.getMinimumHeight());

        drawable_s = getResources().getDrawable(R.mipmap.shangjiantou);
        drawable_s.setBounds(0,0, drawable_s.getMinimumWidth(), drawable_s.getMinimumHeight());

        drawable = getResources().getDrawable(R.mipmap.downjiantou);
        drawable.setBounds(0,0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    }

    /**
     * Anchors the menu directly below the type header.
     */
    public void show(){

        mPopWindow.showAsDropDown(type);
    }

    /**
     * True when the next sort tap will switch to "2" with the drawable_x arrow; false when it will
     * switch back to "1" with drawable_s.
     */
    private boolean isPlan = true;

    /**
     * Neutral arrow put on the sort label when the category menu is opened.
     */
    private Drawable drawable;

    private Drawable drawable_s;

    private Drawable drawable_x;

    @Override
    public void onClick(View v) {
        // A type or sort choice starts again at page 1 and replaces the list.
        if (v.getId() != R.id.type) {
            mPage = 1;
            // DEFAULT makes the reply in update take the clear-and-set branch instead of
            // addMoreList.
            mState = DEFAULT;
        }
        switch (v.getId()){
            // Each category case runs the same steps in the same order: mark its button, set the
            // label, store its code, clear the adapter, request, then close the menu.
            case R.id.all:
                tv_type.setText("全部");
                setSelected(1);
                goods_type = "";
                adapter.clear();
                update(goods_type,money_sort);
                mPopWindow.dismiss();

                break;
            // Opening the menu changes only the header state: the sort label loses its highlight
            // and its arrow goes back to neutral. isPlan is kept, so the next sort tap continues
            // the toggle, and mPage and mState are left as they were.
            case R.id.type:

                type.setSelected(true);
                tv_money_sort.setSelected(false);
                tv_money_sort.setCompoundDrawables(null, null, drawable, null);
                
                show();
                break;
            case R.id.ticket:
                setSelected(2);
                tv_type.setText("门票");
                goods_type = "1";
                adapter.clear();
                update(goods_type,money_sort);
                mPopWindow.dismiss();
                break;
            case R.id.food:
                setSelected(3);

                tv_type.setText("美食");
                goods_type = "31";
                adapter.clear();
                update(goods_type,money_sort);
                mPopWindow.dismiss();
                break;
            case R.id.show:
                setSelected(4);

                tv_type.setText("演出");
                goods_type = "2";
                adapter.clear();
                update(goods_type,money_sort);
                mPopWindow.dismiss();
                break;
            case R.id.jiudian:
                setSelected(5);

                tv_type.setText("酒店");
                goods_type = "32";
                adapter.clear();
                update(goods_type,money_sort);
                mPopWindow.dismiss();
                break;
            case R.id.local:
                setSelected(6);

                tv_type.setText("特产");
                goods_type = "33";
                adapter.clear();
                update(goods_type,money_sort);
                mPopWindow.dismiss();
                break;
            case R.id.play:
                setSelected(7);

                tv_type.setText("娱乐");
                goods_type = "34";
                adapter.clear();
                update(goods_type,money_sort);
                mPopWindow.dismiss();
                break;
            case R.id.creative:
                setSelected(8);

                tv_type.setText("文创");
                goods_type = "35";
                adapter.clear();
                update(goods_type,money_sort);
                mPopWindow.dismiss();
                break;
            case R.id.line:
                setSelected(9);

                tv_type.setText("线路");
                goods_type = "6";
                adapter.clear();
                update(goods_type,money_sort);
                mPopWindow.dismiss();
                break;
            case R.id.ll_money_sort:


                type.setSelected(false);
                tv_money_sort.setSelected(true);

                // Toggle traced from the start: isPlan is true, so the first tap sends "2" and
                // shows drawable_x, the second sends "1" with drawable_s, and so on. The adapter
                // is not cleared here, but mState was set to DEFAULT above, so the reply still
                // replaces the list.
                if (isPlan){

                    tv_money_sort.setCompoundDrawables(null, null, drawable_x, null);
                    money_sort = "2";
                    update(goods_type,money_sort);
                    isPlan = false;
                }else{
                    tv_money_sort.setCompoundDrawables(null, null, drawable_s, null);
                    money_sort = "1";
                    update(goods_type,money_sort);
                    isPlan = true;
                }

                break;
            default:
                break;
        }
    }

    /**
     * Highlights exactly one category button and clears the other eight. The numbers 1 to 9 map in
     * order to all, ticket, food, show, jiudian, local, play, creative and line. Any other number
     * changes nothing.
     */
    public void setSelected(int num){
        switch (num){
            case 1:
                all.setSelected(true);
                ticket.setSelected(false);
                food.setSelected(false);
                show.setSelected(false);
                jiudian.setSelected(false);
                local.setSelected(false);
                play.setSelected(false);
                creative.setSelected(false);
                line.setSelected(false);
                break;
            case 2:
                all.setSelected(false);
                ticket.setSelected(true);
                food.setSelected(false);
                show.setSelected(false);
                jiudian.setSelected(false);
                local.setSelected(false);
                play.setSelected(false);
                creative.setSelected(false);
                line.setSelected(false);
                break;
            case 3:
                all.setSelected(false);
                ticket.setSelected(false);
                food.setSelected(true);
                show.setSelected(false);
                jiudian.setSelected(false);
                local.setSelected(false);
                play.setSelected(false);
                creative.setSelected(false);
                line.setSelected(false);
                break;
            case 4:
                all.setSelected(false);
                ticket.setSelected(false);
                food.setSelected(false);
                show.setSelected(true);
                jiudian.setSelected(false);
                local.setSelected(false);
                play.setSelected(false);
                creative.setSelected(false);
                line.setSelected(false);
                break;
            case 5:
                all.setSelected(false);
                ticket.setSelected(false);
                food.setSelected(false);
                show.setSelected(false);
                jiudian.setSelected(true);
                local.setSelected(false);
                play.setSelected(false);
                creative.setSelected(false);
                line.setSelected(false);
                break;
            case 6:
                all.setSelected(false);
                ticket.setSelected(false);
                food.setSelected(false);
                show.setSelected(false);
                jiudian.setSelected(false);
                local.setSelected(true);
                play.setSelected(false);
                creative.setSelected(false);
                line.setSelected(false);
                break;
            case 7:
                all.setSelected(false);
                ticket.setSelected(false);
                food.setSelected(false);
                show.setSelected(false);
                jiudian.setSelected(false);
                local.setSelected(false);
                play.setSelected(true);
                creative.setSelected(false);
                line.setSelected(false);
                break;
            case 8:
                all.setSelected(false);
                ticket.setSelected(false);
                food.setSelected(false);
                show.setSelected(false);
                jiudian.setSelected(false);
                local.setSelected(false);
                play.setSelected(false);
                creative.setSelected(true);
                line.setSelected(false);
                break;
            case 9:
                all.setSelected(false);
                ticket.setSelected(false);
                food.setSelected(false);
                show.setSelected(false);
                jiudian.setSelected(false);
                local.setSelected(false);
                play.setSelected(false);
                creative.setSelected(false);
                line.setSelected(true);
                break;
        }
    }

    /**
     * Posts a request with only page and limit. The response clears the adapter and sets the
     * returned list, and the wait panel shown at the start is hidden in onFinish whether the call
     * succeeds or fails.
     */
    public void send(){
        DialogUtil.showWaitPanel(act);
        Map<String,Object> map = new HashMap<>();
        map.put("page",mPage);
        map.put("limit","8");

        APPRestClient.post("phone_shop_goods/distributor_goodsList.do", map, new APPRequestCallBack<DistributorGoodsListBean>(act,DistributorGoodsListBean.class) {
            @Override
            public void onResponse(DistributorGoodsListBean result) {
                adapter.clear();
                adapter.setList(result.getReturn_data().getList());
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

    /**
     * Shared request for every filter, sort and paging action. The parameters shadow the fields of
     * the same name, and callers pass those fields. Example: after a ticket pick the map holds
     * page 1, limit "8", goods_type "1" and the money_sort last set.
     */
    public void update(String goods_type,String money_sort){
        DialogUtil.showWaitPanel(act);
        Map<String,Object> map = new HashMap<>();
        map.put("page",mPage);
        map.put("limit","8");
        map.put("goods_type",goods_type);
        map.put("money_sort",money_sort);

        APPRestClient.post("phone_shop_goods/distributor_goodsList.do", map, new APPRequestCallBack<DistributorGoodsListBean>(act,DistributorGoodsListBean.class) {
            @Override
            public void onResponse(DistributorGoodsListBean result) {
                // DEFAULT and PULL_REFRESH replace the list. Any other state appends the page
                // through addMoreList and passes the same list to the base class's showToast.
                if (mState == DEFAULT ||mState ==  PULL_REFRESH){
                    adapter.clear();
                    adapter.setList(result.getReturn_data().getList());
                }else{
                    adapter.addMoreList(result.getReturn_data().getList());
                    showToast(result.getReturn_data().getList());
                }

            }

            // Failures show their message, and onFinish still hides the wait panel.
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
