/*
 * Provides an abstract RecyclerView adapter over one raw list that subclasses render by giving a
 * layout id and a convert step. onCreateViewHolder inflates the same getItemLayoutId() row for
 * every view type, and onBindViewHolder calls convert() and then attaches whichever click and
 * long-click listeners are set at that moment. The add, set and clear methods change the shared
 * list and always redraw the whole list with notifyDataSetChanged. startFragment builds a fragment
 * by reflection and passes it to the fragment activity given at construction.
 */
package com.fenrelia.basic.android.recycleview;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenrelia.basic.android.base.SWLBaseActivity;
import com.fenrelia.basic.android.base.SWLBaseFragment;
import com.fenrelia.basic.android.base.SWLBaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecycleAdapter extends RecyclerView.Adapter<SWLViewHolder> {
    protected LayoutInflater mInflater;
    protected SWLBaseFragmentActivity act;
    protected SWLBaseActivity act1;
    /**
     * getList() returns this same instance, so edits made through it skip notifyDataSetChanged
     * until one of the mutators below runs.
     */
    protected List list = new ArrayList();
    protected Context ctx;

    public BaseRecycleAdapter(Context ctx) {
        this.ctx = ctx;
    }

    public BaseRecycleAdapter(Context ctx, SWLBaseActivity act) {
        this.ctx = ctx;
        this.act1 = act;
    }

    /**
     * startFragment dereferences act, which only this constructor assigns, so adapters that
     * navigate must be built with it.
     */
    public BaseRecycleAdapter(Context ctx, SWLBaseFragmentActivity act) {
        this.ctx = ctx;
        this.act = act;
    }

    @Override
    public SWLViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        // viewType is ignored, so every row uses the one layout from getItemLayoutId().
        SWLViewHolder mViewHolder = SWLViewHolder.createViewHolder(ctx, getItemLayoutId(), parent);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(SWLViewHolder holder, int position) {
        // convert runs before the listeners are wired; a listener set after a row is bound reaches
        // that row only when it is bound again.
        this.convert(holder, position);
        setUpItemEvent(holder);
    }

    public void setUpItemEvent(final SWLViewHolder holder) {

        if (this.onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not captured at bind, so it reflects
                    // rows inserted since; a tap while a layout is pending (NO_POSITION) is dropped.
                    int layoutPosition = holder.getAdapterPosition();
                    if (layoutPosition != RecyclerView.NO_POSITION)
                        onItemClickListener.onItemClick(holder.itemView, layoutPosition);
                }
            });
        }
        if (onItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int layoutPosition = holder.getAdapterPosition();
                    if (layoutPosition != RecyclerView.NO_POSITION)
                        onItemLongClickListener.onItemLongClick(holder.itemView, layoutPosition);
                    // Returning false reports the long press as not consumed, so the view's normal
                    // click handling can still follow.
                    return false;
                }
            });
        }
    }

    public abstract void convert(SWLViewHolder viewHolder, int position);

    protected abstract int getItemLayoutId();

    @Override
    public int getItemCount() {
        return list.size();
    }


    public List getList() {
        return list;
    }

    /*在列表头部新加数据*/
    public void addNewList(List datas) {
        // Null or empty input leaves the list alone and skips the redraw.
        if (null == datas || datas.isEmpty()) {
            return;
        }
        // Prepends in the given order: list [c] plus datas [a, b] gives [a, b, c].
        list.addAll(0, datas);
        notifyDataSetChanged();

    }

    public void addMoreList(List datas) {
        if (null == datas || datas.isEmpty()) {
            return;
        }
        list.addAll(datas);
        notifyDataSetChanged();
    }


    public void setList(List datas) {
        list.clear();
        // A null or empty argument still clears the list and notifies, leaving an empty adapter.
        if (null != datas && !datas.isEmpty()) {
            list.addAll(datas);
        }
        notifyDataSetChanged();
    }


    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClick(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    /**
     * 切换Fragment封闭方法
     */
    public boolean startFragment(Class<?> cls, Bundle bundle) {
        SWLBaseFragment baseFragment = null;
        try {
            // newInstance needs an accessible no-argument constructor; a class that is not an
            // SWLBaseFragment throws ClassCastException here, which is not caught, while only the
            // two reflective exceptions return false.
            baseFragment = (SWLBaseFragment) cls.newInstance();
            if (bundle != null) {
                baseFragment.setArguments(bundle);
            }
            this.act.changeFragment(baseFragment, true);
            return true;
        } catch (InstantiationException e) {
            e.printStackTrace();
            return false;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return false;
        }
    }

}
