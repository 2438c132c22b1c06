/*
 * Centred message dialog with two text buttons, built from dialog_news as soon as it is
 * constructed. Callers set the text with setMsg and the two click listeners with setDialog.
 */
package com.fenrelia.app.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenrelia.app.R;
import com.fenrelia.basic.logs.Logs;

//自定义dialog
public class NewsCustomDialog extends Dialog {

    private TextView btn_ok, btn_cancel, tv_msg;//控件
    private Context ctx;

    public NewsCustomDialog(Context context, int theme) {
        super(context, theme);
        this.ctx = context;
        initGUI();
    }

    //加载UI
    public void initGUI() {

        LayoutInflater inflater = LayoutInflater.from(ctx);
        View view = inflater.inflate(R.layout.dialog_news, null);
        setContentView(view);

        Window dialogWindow = getWindow();
        // This cast requires the context passed to the constructor to be an Activity.
        WindowManager manager = ((Activity) ctx).getWindowManager();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        dialogWindow.setGravity(Gravity.CENTER); // 居中显示

        Display d = manager.getDefaultDisplay(); // 获取屏幕宽、高
        // The window is 80% of the screen width and 25% of its height; for example, a 1080x1920
        // screen gives 864x480.
        p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
        p.height = (int) (d.getHeight() * 0.25);

        dialogWindow.setAttributes(p);

        tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        btn_ok = (TextView) view.findViewById(R.id.btn_ok);
        btn_cancel = (TextView) view.findViewById(R.id.btn_cancel);

    }

    //加载数据
    public void setMsg(String msg) {

        // Each message is also written to the log before it is displayed.
        Logs.e("aaaa", msg);
        tv_msg.setText(msg);
    }

    //绑定事件
    public void setDialog(View.OnClickListener lift, View.OnClickListener right) {
        // Neither button dismisses the dialog by itself; the listeners passed in decide what a
        // click does.
        btn_ok.setOnClickListener(lift);
        btn_cancel.setOnClickListener(right);
    }
}
