/*
 * Wraps a PopupWindow whose settings are gathered by the nested builder and whose showing can dim
 * the host activity's window. The builder writes the dim flag and alpha straight into the
 * CustomPopWindow it holds. create builds the PopupWindow and installs a dismiss listener that
 * restores full alpha, so dimming on show and undimming on dismiss stay paired. create must run
 * before any show call.
 */
package com.fenrelia.basic.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow built by PopupWindowBuilder. It closes on an outside touch; with a dark background
 * the activity window is dimmed while it shows.
 */
public class CustomPopWindow {
    private Context ctx;
    private PopupWindow popupWindow;
    private boolean bgDark;
    /**
     * Window alpha while the popup shows with dimming on; 1 is fully opaque.
     */
    private float bgDarkAlpha = 0.7f;

    private CustomPopWindow(Context ctx) {
        this.ctx = ctx;
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        // Dims before showing, so the dismiss listener has a state to undo.
        dim();
        popupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        dim();
        popupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    public void dissmiss() {
        popupWindow.dismiss();
    }

    private void dim() {
        if (bgDark)
            setWindowAlpha(bgDarkAlpha);
    }

    private void setWindowAlpha(float alpha) {
        // ctx must be an Activity; any other Context throws ClassCastException here.
        Window window = ((Activity) ctx).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.setAttributes(lp);
    }

    public static class PopupWindowBuilder {
        private CustomPopWindow pop;
        private View view;
        private int width, height;

        public PopupWindowBuilder(Context ctx) {
            pop = new CustomPopWindow(ctx);
        }

        public PopupWindowBuilder setView(View view) {
            this.view = view;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            pop.bgDark = dark;
            return this;
        }

        public PopupWindowBuilder setBgDarkAlpha(float alpha) {
            pop.bgDarkAlpha = alpha;
            return this;
        }

        public CustomPopWindow create() {
            // Focusable true lets the popup take touches and the back key.
            pop.popupWindow = new PopupWindow(view, width, height, true);
            // A background is needed for outside touches to close the window.
            pop.popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            pop.popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Resets the alpha to 1 rather than to a saved value, so any alpha the window
                    // had before showing is not kept.
                    if (pop.bgDark)
                        pop.setWindowAlpha(1f);
                }
            });
            return pop;
        }
    }
}
