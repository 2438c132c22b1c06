package com.fenrelia.app.utils.dialog;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.fenrelia.app.R;
import com.fenrelia.app.android.activity.GoodsCarDetailActivity;
import com.fenrelia.app.android.activity.GoodsDetailActivity;
import com.fenrelia.app.android.activity.base.BaseRecycleViewCustomActivity;
import com.fenrelia.app.android.adapter.GoodsSettingAdapter;
import com.fenrelia.app.android.entity.GoodsListBean;
import com.fenrelia.app.android.entity.UserBean;
import com.fenrelia.basic.android.recycleview.BaseRecycleAdapter;

/**
 * Picker that lists the price options of one goods item passed in under price_list. When a row is
 * tapped, it opens the matching goods detail screen for that price and closes itself.
 */
public class GoodsSettingActivity extends BaseRecycleViewCustomActivity implements View.OnClickListener, BaseRecycleAdapter.OnItemClickListener {

    private GoodsSettingAdapter adapter;
    private GoodsListBean.ReturnDataBean.ListBean bean;

    private Intent intent;

    @Override
    protected int getContentLayout() {
        return R.layout.goods_settting;
    }

    @Override
    protected void initGui() {

        findViewById(R.id.close).setOnClickListener(this);
        // The extra is one goods bean, not a list; its own price list fills the adapter in
        // initAction.
        bean = (GoodsListBean.ReturnDataBean.ListBean) getIntent().getSerializableExtra("price_list");

    }

    @Override
    protected void initAction() {
        adapter = new GoodsSettingAdapter(act);
        adapter.setList(bean.getPrice_list());
        initRecycleView(new LinearLayoutManager(act), adapter, false, false);
        adapter.setOnItemClickListener(this);


    }

    /**
     * No request is made, because the rows come only from the intent.
     */
    @Override
    protected void sendRequestData() {


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                finish();
                break;


        }

    }

    @Override
    public void onItemClick(View view, int position) {
        // A shop type containing "16" opens GoodsCarDetailActivity; any other value, for example
        // "3", opens GoodsDetailActivity.
        if (UserBean.getBean().getReturn_data().getShop_type().contains("16")){
            intent = new Intent(act, GoodsCarDetailActivity.class);
        }else {
            intent = new Intent(act, GoodsDetailActivity.class);
        }
        intent.putExtra("type", bean.getType());
        intent.putExtra("goods_id", bean.getGoods_id());
        // position indexes the same price list the adapter was given, so the tapped row's price_id
        // is sent along with the goods type and id.
        intent.putExtra("price_id", bean.getPrice_list().get(position).getPrice_id());
        startActivity(intent);
        // finish closes the picker right after the detail screen starts, so it does not stay open
        // behind that screen.
        finish();


    }
}
