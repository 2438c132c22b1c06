/*
 * Wraps an AlertDialog that is shown as soon as it is built and then gets the myalertdialog
 * layout. Fluent setters then fill in the message and buttons on the visible dialog. The cancel
 * button starts with fixed text and a dismiss action.
 */
package com.fenrelia.basic.utils.download;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.fenrelia.basic.R;

public class CAlertDialog {
    TextView cancel;
    TextView ok;
    Context context;
    AlertDialog ad;
    TextView msg;

    public CAlertDialog(Context context) {
        this.context = context;
        ad = new AlertDialog.Builder(context).create();
        // show() must come first, because the AlertDialog installs its own content when first
        // shown, which would replace the custom layout if it were set earlier.
        ad.show();
        Window window = ad.getWindow();
        window.setContentView(R.layout.myalertdialog);
        init(window);
    }

    public CAlertDialog setCancelButton(String txt, final View.OnClickListener l) {
        cancel.setText(txt);
        // This replaces the default dismissing listener, so the dialog stays open unless the given
        // listener closes it.
        cancel.setOnClickListener(l);
        return this;
    }

    public CAlertDialog setOkButton(String txt, final View.OnClickListener l) {
        ok.setText(txt);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's action runs first, then the dialog always closes.
                l.onClick(v);
                ad.dismiss();
            }
        });
        return this;
    }

    public CAlertDialog setMsg(String txt) {
        msg.setText(txt);
        return this;
    }

    public void dismiss() {
        ad.dismiss();
    }


    private void init(Window window) {
        ok = (TextView) window.findViewById(R.id.btn_ok);
        msg = (TextView) window.findViewById(R.id.msg);
        cancel = (TextView) window.findViewById(R.id.btn_cancel);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
