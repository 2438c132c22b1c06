/*
 * Shows a wait dialog built from dialog_wait whose title text and text size can be changed after
 * construction.
 */
package com.fenrelia.basic.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenrelia.basic.R;

public class WaitDialog extends Dialog {
    private Context ctx;
    private TextView titleTv;

    public WaitDialog(Context context, int theme) {
        super(context, theme);
        ctx = context;
        initGUI();
    }

    private void initGUI() {
        LayoutInflater inflater = LayoutInflater.from(ctx);
        View v = inflater.inflate(R.layout.dialog_wait, null);
        titleTv = (TextView) v.findViewById(R.id.titleTv);
        setContentView(v);
    }

    public void setTitleTv(String titleStr) {
        titleTv.setText(titleStr);
    }

    public void setTitleTvSize(int titleStrSize) {
        // The size is read in dp, so 16 on a screen of density 2 draws at 32 px.
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleStrSize);
    }
}
