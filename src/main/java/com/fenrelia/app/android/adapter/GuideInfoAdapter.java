/*
 * Binds guide entries, each a TBImage with text and a picture, and gives every row a delete and an
 * edit button. Delete is passed back to the registered OnItemDeleClickListener with the row's
 * position. Edit opens TbFragment with that position in a bundle under "position".
 */
package com.fenrelia.app.android.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.fenrelia.app.R;
import com.fenrelia.app.android.entity.TBImage;
import com.fenrelia.app.android.fragment.guide.TbFragment;
import com.fenrelia.basic.android.base.SWLBaseFragmentActivity;
import com.fenrelia.basic.android.recycleview.BaseRecycleAdapter;
import com.fenrelia.basic.android.recycleview.SWLViewHolder;
import com.fenrelia.basic.utils.image.ImageLoader;

public class GuideInfoAdapter extends BaseRecycleAdapter {

    /**
     * Starts null, so setOnItemDeleClickListener must be called before any delete button is tapped.
     */
    private OnItemDeleClickListener onItemDeleClickListener;

    public GuideInfoAdapter(Context ctx, SWLBaseFragmentActivity act) {
        super(ctx, act);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.guide_info;
    }

    @Override
    public void convert(SWLViewHolder holder, final int position) {
        TBImage bean= (TBImage) list.get(position);
        holder.setText(R.id.about_me, bean.getContent());
        ImageView path = holder.getView(R.id.fmt);
        ImageLoader.DownLoadPic(ctx, bean.getImg(), path);
        // The position is the one captured at bind time, so the listener receives the index as it
        // was when the row was last bound.
        holder.getView(R.id.btn_dele).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemDeleClickListener.onItemDeleClick(view, position);
            }
        });
        holder.getView(R.id.btn_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                startFragment(TbFragment.class, bundle);
            }
        });
    }

    /**
     * 创建一个回调接口
     */
    public interface OnItemDeleClickListener {

        /**
         * Called with the tapped delete button and the bound row index; the implementer decides
         * how to remove the entry and refresh the list.
         */
        void onItemDeleClick(View view, int postion);
    }

    /**
     * 设置删除按钮的点击回调
     */
    public void setOnItemDeleClickListener(OnItemDeleClickListener listener) {
        // Replaces any earlier listener; only one can be registered at a time.
        this.onItemDeleClickListener = listener;
    }
}
