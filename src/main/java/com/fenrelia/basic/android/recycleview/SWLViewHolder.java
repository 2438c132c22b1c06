/*
 * Wraps one inflated row view and looks up its child views by id on each call.
 */
package com.fenrelia.basic.android.recycleview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Row holder that finds the row's views by id.
 */
public class SWLViewHolder extends RecyclerView.ViewHolder {

    public SWLViewHolder(View itemView) {
        super(itemView);
    }

    public static SWLViewHolder createViewHolder(Context ctx, int layoutId, ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // the layout params.
        return new SWLViewHolder(LayoutInflater.from(ctx).inflate(layoutId, parent, false));
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // T comes from the caller's target type. A view of another type throws ClassCastException
        // at the assignment, and setText needs a TextView.
        return (T) itemView.findViewById(viewId);
    }

    public void setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
    }
}
