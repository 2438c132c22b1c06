package com.fenrelia.app.android.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.fenrelia.app.R;
import com.fenrelia.app.android.application.MyApplication;
import com.fenrelia.app.android.entity.GuideBean;
import com.fenrelia.basic.android.recycleview.BaseRecycleAdapter;
import com.fenrelia.basic.android.recycleview.SWLViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 导游
 */
public class ParkListAdapter extends BaseRecycleAdapter {

    /**
     * Selected parks as maps with "id" and "title" keys. Removal matches by map content, via
     * HashMap equals.
     */
    public List<Map<String, Object>> code = new ArrayList<>();

    /**
     * getGuide() must be set before any row binds; it is dereferenced without a null check.
     */
    private MyApplication app = MyApplication.getInstance();
    public ParkListAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.park_list_tv;
    }

    @Override
    public void convert(SWLViewHolder holder, int position) {

        final GuideBean.ReturnDataBean.ParkListBean bean = (GuideBean.ReturnDataBean.ParkListBean) list.get(position);

        final CheckBox cb = (CheckBox) holder.getView(R.id.cb_tv);
        cb.setText(bean.getTitle());
        // One map per bind, holding this row's id and title; code is matched by content, so a row
        // bound again finds its entry.
        final Map<String, Object> map = new HashMap<>();
        map.put("id",bean.getId());
        map.put("title",bean.getTitle());

        // Substring match, so a title found anywhere inside the stored park name preselects the
        // row, once in code. Any other row shows whether it is in code, also on a recycled view.
        if (app.getGuide().getReturn_data().getPark_name().contains(bean.getTitle())){
            cb.setChecked(true);
            bean.isCheck = true;
            if (!code.contains(map)){
                code.add(map);
            }
        } else {
            cb.setChecked(code.contains(map));
        }

        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                map.put("id",bean.getId());
                map.put("title",bean.getTitle());
                // 记录选中的公园
                if (cb.isChecked()){
                    cb.setChecked(true);
                    bean.isCheck = true;
                    code.add(map);

                }
                else {
                    cb.setChecked(false);
                    bean.isCheck = false;
                    code.remove(map);
                }
            }
        });
    }
}
