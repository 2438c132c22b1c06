/*
 * Lists goods of one type in a paged list, with a horizontal strip of type tabs above it and bulk
 * actions on ticked rows. The first load calls send, and onResponse(GoodsListBean) builds the tab
 * strip once, takes the first tab's type and rebuilds the row adapter. Refresh, load-more and tab
 * taps call sendRequestData, which uses sendUp, and onUpResponse replaces or appends rows.
 * goods.code holds the ticked goods ids, and list mirrors the rows shown so the select-all box can
 * walk them. The panel under ll_up picks an action into state, and btn_accept applies it to the
 * ticked ids.
 */
package com.fenrelia.app.android.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrelia.app.R;
import com.fenrelia.app.android.activity.base.BaseRecycleViewCustomActivity;
import com.fenrelia.app.android.adapter.GoodsAdapter;
import com.fenrelia.app.android.adapter.TopListAdapter;
import com.fenrelia.app.android.entity.GoodsListBean;
import com.fenrelia.app.android.presenter.compl.GoodsListPresenterCompl;
import com.fenrelia.app.android.presenter.view.GoodsListView;
import com.fenrelia.basic.android.base.SWLBaseActivity;
import com.fenrelia.basic.dialog.DialogUtil;
import com.fenrelia.basic.logs.Logs;
import com.fenrelia.basic.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsListActivity extends BaseRecycleViewCustomActivity implements
        GoodsListView, View.OnClickListener, TopListAdapter.OnItemClickListener {

    private GoodsListPresenterCompl compl;
    private RecyclerView top_list;
    private CheckBox chb_order;
    private TopListAdapter adapter;
    private TextView btn_accept;
    private LinearLayout ll_state;
    /**
     * True while the action panel is hidden; each ll_up tap flips it.
     */
    private boolean isState = true;
    private GoodsListBean goodsListBean;
    private GoodsAdapter goods;
    /**
     * Copy of the rows currently shown, kept in step by both response handlers; the select-all box
     * ticks or unticks these.
     */
    private List<GoodsListBean.ReturnDataBean.ListBean> list = new ArrayList<>();
    private int page = 0;
    /**
     * Action for btn_accept. 1 and 0 go to stateChange with the labels 上架 and 下架, and 2 goes to
     * stateDelete with 删除. It starts at 1.
     */
    private int state = 1;
    /**
     * Type sent with the first request. The first send response replaces it with the first tab's
     * type while isFrist holds.
     */
    private String goods_type = "5";
    /**
     * True until a tab is tapped. While true, each send response with tabs rebuilds the strip and
     * resets goods_type to the first tab.
     */
    private boolean isFrist = true;

    @Override
    protected int getContentLayout() {
        return R.layout.goodslist;
    }

    @Override
    protected void initGui() {
        top_list = (RecyclerView) findViewById(R.id.top_list);
        chb_order = (CheckBox) findViewById(R.id.chb_order);
        btn_accept = (TextView) findViewById(R.id.btn_accept);
        ll_state = (LinearLayout) findViewById(R.id.ll_state);
        btn_accept.setOnClickListener(this);
        findViewById(R.id.ll_up).setOnClickListener(this);
        findViewById(R.id.state_add).setOnClickListener(this);
        findViewById(R.id.state_gone).setOnClickListener(this);
        findViewById(R.id.state_dele).setOnClickListener(this);
    }

    @Override
    protected void initAction() {
        initTitleBar("商品管理", title_bar_ll, "back", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        compl = new GoodsListPresenterCompl(act, this);
        compl.send(mPage, goods_type);
        chb_order.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (list.size() > 0) {
                    // Clearing first means re-ticking the box never adds an id twice; ticking then
                    // adds every row's goods_id.
                    goods.code.clear();
                    if (isChecked) {
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).isCheck = true;
                            goods.code.add(list.get(i).getGoods_id());
                            Logs.d(list.get(i).getGoods_id());
                        }
                        goods.notifyDataSetChanged();
                    } else {
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).isCheck = false;
                            goods.code.clear();
                        }
                        goods.notifyDataSetChanged();
                    }
                } else {
                    // With no rows the box still changes state, but only a toast is shown.
                    toastShort("暂无数据");
                }
            }
        });
        // Adapter so the list and select-all work before the first response;
        // onResponse(GoodsListBean) replaces it.
        goods = new GoodsAdapter(act, (SWLBaseActivity) act);
        initRecycleView(new LinearLayoutManager(act), goods, true, true);
    }

    @Override
    protected void sendRequestData() {
        // Reloading drops the selection: the rows are unticked and goods.code is cleared with them.
        compl.sendUp(mPage, goods_type);
        for (int i = 0; i < list.size(); i++) {
            list.get(i).isCheck = false;
        }
        goods.code.clear();
        // If the box was ticked, this fires its listener, which unticks the rows again, or shows
        // the empty toast when there are none.
        chb_order.setChecked(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each action button sets state and the accept label, then hides the panel.
            case R.id.state_add:
                state = 1;
                btn_accept.setText("上架");
                ll_state.setVisibility(View.GONE);
                break;
            case R.id.state_gone:
                state = 0;
                btn_accept.setText("下架");
                ll_state.setVisibility(View.GONE);
                break;
            case R.id.state_dele:
                state = 2;
                btn_accept.setText("删除");
                ll_state.setVisibility(View.GONE);
                break;
            case R.id.btn_accept:
                // Ticked ids are joined by StringUtil.listToString into one string. With none
                // ticked, only a toast is shown.
                if (goods.code.size() > 0) {
                    String ids = StringUtil.listToString(goods.code);
                    if (state == 2) {
                        compl.stateDelete(goods_type, ids);
                    } else {
                        compl.stateChange(goods_type, ids, state);
                    }
                    Logs.d(ids);
                } else {
                    toastShort("暂无数据");
                }
                break;
            case R.id.ll_up:
                if (isState) {
                    ll_state.setVisibility(View.VISIBLE);
                    isState = false;
                } else {
                    ll_state.setVisibility(View.GONE);
                    isState = true;
                }
                break;
        }
    }

    @Override
    public void onResponse(GoodsListBean result) {
        // The strip is built only while isFrist holds and only if top_list has entries. An empty
        // top_list keeps goods_type as it was.
        if (result.getReturn_data().getTop_list().size() != 0 && isFrist) {
            goods_type = result.getReturn_data().getTop_list().get(0).getGoods_type();
            adapter = new TopListAdapter(act, result.getReturn_data().getTop_list());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            top_list.setLayoutManager(linearLayoutManager);
            top_list.setAdapter(adapter);
            adapter.setOnItemClickLitener(this);
        }
        goodsListBean = result;
        // The chosen type is also stored on the app object.
        app.setGoods_type(goods_type);
        // The adapter and the recycler view setup are rebuilt on every send response.
        goods = new GoodsAdapter(act, (SWLBaseActivity) act);
        goods.setList(result.getReturn_data().getList());
        initRecycleView(new LinearLayoutManager(act), goods, true, true);
        // the adapter was rebuilt, so drop items from the previous result
        list.clear();
        for (int i = 0; i < result.getReturn_data().getList().size(); i++) {
            GoodsListBean.ReturnDataBean.ListBean bean = result.getReturn_data().getList().get(i);
            list.add(bean);
        }
        page = result.getReturn_data().getPage().getPage_cnt() + 1;
    }

    @Override
    public void onResponse(Object result) {
        // Reloads page 1 of the current type with send, the same call initAction uses for the
        // first load.
        compl.send(1, goods_type);
    }

    @Override
    public void onUpResponse(GoodsListBean result) {
        // A first load or pull-to-refresh replaces the rows. Any other state appends a page and
        // passes the new rows to showToast.
        if (mState == DEFAULT || mState == PULL_REFRESH) {
            goods.clear();
            goods.setList(result.getReturn_data().getList());
            list.clear();
        } else {
            goods.addMoreList(result.getReturn_data().getList());
            showToast(result.getReturn_data().getList());
        }
        for (int i = 0; i < result.getReturn_data().getList().size(); i++) {
            GoodsListBean.ReturnDataBean.ListBean bean = result.getReturn_data().getList().get(i);
            list.add(bean);
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        DialogUtil.starSureDialog(act, errorMsg);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Stops later responses from rebuilding the tab strip and reloads from page 1, replacing
        // the rows and dropping their ticks. Uses the top_list of the last send response.
        isFrist = false;
        // mPage 1 with the DEFAULT state makes onUpResponse replace the rows rather than append.
        mPage = 1;
        mState = DEFAULT;
        goods_type = goodsListBean.getReturn_data().getTop_list().get(position).getGoods_type();
        sendRequestData();
        Logs.d(goods_type);
    }
}
