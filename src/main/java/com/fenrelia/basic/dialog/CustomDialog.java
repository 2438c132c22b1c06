/*
 * Shows a centered dialog from dialog_custom whose window is sized to 80% of the display width and
 * 20% of its height. After construction a caller sets the message and then picks a button row:
 * setDialog reveals the two-button row with cancel and ok, setDialogSure reveals the single-button
 * row. Nothing in this class dismisses the dialog, so each click listener decides that.
 */
package com.fenrelia.basic.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrelia.basic.R;
import com.fenrelia.basic.logs.Logs;

public class CustomDialog extends Dialog {

    private TextView btn_cancel,btn_sure;
    private TextView tv_msg;
    private TextView btn_ok;
    private LinearLayout ll_dialog_sure;
    private LinearLayout ll_dialog_change;//两个按钮布局
    private Context ctx;

    public CustomDialog(Context context, int theme) {
        super(context, theme);
        ctx = context;
        initGUI();
    }

    public void initGUI() {
        LayoutInflater inflater = LayoutInflater.from(ctx);
        View view = inflater.inflate(R.layout.dialog_custom, null);
        setContentView(view);

        Window dialogWindow = getWindow();
        // The context must be an Activity; any other Context fails this cast with
        // ClassCastException during construction.
        WindowManager windowManager = ((Activity) ctx).getWindowManager();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        Display d = windowManager.getDefaultDisplay();
        // On a 1080x1920 display this gives 864 px wide and 384 px high, truncated toward zero by
        // the int cast.
        lp.width = (int) (d.getWidth() * 0.8); // 宽度
        lp.height = (int) (d.getHeight() * 0.2); // 高度
        dialogWindow.setAttributes(lp);

        tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        btn_sure = (TextView) view.findViewById(R.id.btn_sure);
        btn_ok = (TextView) view.findViewById(R.id.btn_ok);
        btn_cancel = (TextView) view.findViewById(R.id.btn_cancel);
        ll_dialog_sure = (LinearLayout) view.findViewById(R.id.ll_dialog_sure);
        ll_dialog_change = (LinearLayout) view.findViewById(R.id.ll_dialog_change);
    }

    public void setMsg(String msg) {
        // The message is also written to the log at error level before it is displayed.
        Logs.e("aaaa",msg);
        tv_msg.setText(msg);
    }

    public void setDialog(android.view.View.OnClickListener left, android.view.View.OnClickListener right) {
        ll_dialog_change.setVisibility(View.VISIBLE);
        // left goes to the cancel button and right to the ok button.
        btn_cancel.setOnClickListener(left);
        btn_ok.setOnClickListener(right);
    }

    public void setDialogSure(android.view.View.OnClickListener listener) {
        ll_dialog_sure.setVisibility(View.VISIBLE);
        btn_sure.setOnClickListener(listener);
    }

}
