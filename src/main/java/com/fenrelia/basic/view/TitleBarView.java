/*
 * Inflates a title bar layout, keeps references to its left area, right area, middle text and two
 * image views, and lets callers set icons, click handlers and the title text. setUp must run
 * before any setter, because the setters use fields that only setUp assigns; calling them first
 * throws NullPointerException.
 */
package com.fenrelia.basic.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrelia.basic.R;

/**
 * 标题栏
 */
public class TitleBarView {

    private Context ctx = null;
    private View v;
    private LinearLayout title_bar_left_ll;
    private LinearLayout title_bar_right_ll;
    private TextView title_middle_tv;
    private ImageView title_left_img;
    private ImageView btn ;
    private String title="";

    public TitleBarView(Context context) {
        this.ctx = context;
    }

    /**
     * The layout is inflated with no parent, so the caller must add the returned view to its own
     * container.
     */
    public View setUp() {
        v = LayoutInflater.from(ctx).inflate(R.layout.title, null);
        title_bar_left_ll = (LinearLayout) v.findViewById(R.id.title_bar_left_ll);
        title_bar_right_ll = (LinearLayout) v.findViewById(R.id.title_bar_right_ll);
        title_middle_tv = (TextView) v.findViewById(R.id.title_middle_tv);
        title_left_img =(ImageView) v.findViewById(R.id.title_left_img);
        btn = (ImageView) v.findViewById(R.id.title_bar_right);
        return v;
    }

    public void setLeftAction(String type,View.OnClickListener ocl) {
        // type is compared with equals, so a null type throws; any other string keeps the current
        // image but still attaches the listener.
        if (type.equals("close")){
            title_left_img.setBackgroundResource(R.drawable.basefinsh);
        }else if (type.equals("back")){
            title_left_img.setBackgroundResource(R.drawable.title_back_bg);
        }
        // The listener goes on the whole left container, not just the image.
        title_bar_left_ll.setOnClickListener(ocl);
    }

    public void setRightAction(String type,View.OnClickListener ocl) {
        // The right image is made visible on every call, even for an unrecognised type, which then
        // keeps its previous background.
        btn.setVisibility(View.VISIBLE);
        if (type.equals("search")){
            btn.setBackgroundResource(R.drawable.serach);
        }else if (type.equals("light")){
            btn.setBackgroundResource(R.drawable.light);
        }else if (type.equals("share")){
            btn.setBackgroundResource(R.drawable.share);
        }
        title_bar_right_ll.setOnClickListener(ocl);
    }

    public void setTitle(String titles){
        title=titles;
        title_middle_tv.setText(title);
        title_middle_tv.invalidate();
    }


}
