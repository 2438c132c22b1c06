/*
 * Lists guide levels: each level_list_tv row shows one GuideLevelListBean's enum name in its cb_tv
 * text view.
 */
package com.fenrelia.app.android.adapter;

import android.content.Context;
import android.widget.TextView;

import com.fenrelia.app.R;
import com.fenrelia.app.android.application.MyApplication;
import com.fenrelia.app.android.entity.GuideBean;
import com.fenrelia.basic.android.recycleview.BaseRecycleAdapter;
import com.fenrelia.basic.android.recycleview.SWLViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 级别列表适配器
 */
public class LevelListAdapter extends BaseRecycleAdapter {

    public List<Map<String, Object>> code = new ArrayList<>();
    private MyApplication app = MyApplication.getInstance();

    public LevelListAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.level_list_tv;
    }

    @Override
    public void convert(final SWLViewHolder holder, int position) {
        // Each list element must be a GuideLevelListBean, or the cast throws.
        final GuideBean.ReturnDataBean.GuideLevelListBean bean = (GuideBean.ReturnDataBean.GuideLevelListBean) list.get(position);
        final TextView cb = (TextView) holder.getView(R.id.cb_tv);
        // Only the name is bound. No selection state is read or written here, and cb_tv is treated
        // as a plain TextView.
        cb.setText(bean.getEnum_name());
    }
}
