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
 * 语言列表适配器
 */
public class LanguageListAdapter extends BaseRecycleAdapter {

    /**
     * Holds one map per selected language, each with the keys enum_code and enum_name.
     */
    public List<Map<String, Object>> code = new ArrayList<>();
    private MyApplication app = MyApplication.getInstance();

    public LanguageListAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.park_list_tv;
    }

    @Override
    public void convert(final SWLViewHolder holder, int position) {
        final GuideBean.ReturnDataBean.GuideLanguageListBean bean = (GuideBean.ReturnDataBean.GuideLanguageListBean) list.get(position);
        final CheckBox cb = (CheckBox) holder.getView(R.id.cb_tv);
        cb.setText(bean.getEnum_name());
        // A new map is made on every bind, and this row's click listener captures it; code is
        // matched by content, so a row bound again finds its entry.
        final Map<String, Object> map = new HashMap<>();
        map.put("enum_code", bean.getEnum_code());
        map.put("enum_name", bean.getEnum_name());
        // The row starts checked when the guide's saved language names contain this item's name,
        // once in code. Any other row shows whether it is in code, also on a recycled view.
        if (app.getGuide().getReturn_data().getGuide_language_name().contains(bean.getEnum_name())) {
            cb.setChecked(true);
            bean.isCheck = true;
            if (!code.contains(map)) {
                code.add(map);
            }
        } else {
            cb.setChecked(code.contains(map));
        }
        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The map is refilled before add or remove. ArrayList.remove matches by HashMap
                // equality, which compares entries, so an equal map is removed.
                map.put("enum_code", bean.getEnum_code());
                map.put("enum_name", bean.getEnum_name());

                if (cb.isChecked()) {
                    cb.setChecked(true);
                    bean.isCheck = true;
                    code.add(map);
                } else {
                    cb.setChecked(false);
                    bean.isCheck = false;
                    code.remove(map);
                }
            }
        });
    }
}
