package com.fenrelia.app.utils.dialog;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.fenrelia.app.R;
import com.fenrelia.app.android.activity.base.BaseRecycleViewCustomActivity;
import com.fenrelia.app.android.adapter.PriceArrayAdapter;
import com.fenrelia.app.android.entity.DistributorGoodsListBean;

import java.util.List;

/**
 * 价格排期表
 */
public class PriceArrayActivity extends BaseRecycleViewCustomActivity {

    private PriceArrayAdapter adapter;
    private TextView title;
    private List<DistributorGoodsListBean.ReturnDataBean.ListBean.GoodsArrayBean.PriceArrayBean> list;

    @Override
    protected int getContentLayout() {
        return R.layout.price_array;
    }

    @Override
    protected void initGui() {
        title = (TextView) findViewById(R.id.title);
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }


    @Override
    protected void initAction() {
        String name = getIntent().getStringExtra("name");
        String goodsTitle = getIntent().getStringExtra("title");
        // The cast is unchecked. The list under "GoodsArrayBean" is handed to the adapter
        // unchanged, null included.
        list = (List<DistributorGoodsListBean.ReturnDataBean.ListBean.GoodsArrayBean.PriceArrayBean>) getIntent().getSerializableExtra("GoodsArrayBean");

        // A missing "name" or "title" extra shows as the text "null" through string concatenation.
        title.setText(name + "·" + goodsTitle + "销售时间");
        adapter = new PriceArrayAdapter(act);
        adapter.setList(list);
        initRecycleView(new LinearLayoutManager(act), adapter, false, false);
    }

    /**
     * Left empty because all rows come from the intent, with no request.
     */
    @Override
    protected void sendRequestData() {

    }
}
