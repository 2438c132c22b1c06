package com.fenrelia.basic.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * The app's message dialogs, wait panel and photo-source chooser. Every button closes its dialog
 * before running the caller's listener.
 */
public class DialogUtil {
    private static final int THEME = android.R.style.Theme_Holo_Light_Dialog_NoActionBar;
    private static WaitDialog waitDialog;

    public static void showWaitPanel(Context ctx) {
        showWaitPanel(ctx, "加载中...");
    }

    public static void showWaitPanel(Context ctx, String msg) {
        if (waitDialog != null)
            waitDialog.dismiss();
        waitDialog = new WaitDialog(ctx, THEME);
        waitDialog.setTitleTv(msg);
        waitDialog.show();
    }

    /** May be called from any thread; the panel is closed on the main thread. */
    public static void hideWaitPanel() {
        Runnable hide = new Runnable() {
            @Override
            public void run() {
                if (waitDialog != null) {
                    waitDialog.dismiss();
                    waitDialog = null;
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper())
            hide.run();
        else
            new Handler(Looper.getMainLooper()).post(hide);
    }

    /** Message with one button that only closes it. */
    public static void starSureDialog(Context ctx, String msg) {
        starSure(ctx, msg, null);
    }

    /** Message with cancel and OK; OK runs l. */
    public static void starSureDialog(Context ctx, String msg, final View.OnClickListener l) {
        final CustomDialog dialog = new CustomDialog(ctx, THEME);
        dialog.setMsg(msg);
        dialog.setDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                l.onClick(v);
            }
        });
        dialog.show();
    }

    /** Message with one button that runs l; back cannot skip it. */
    public static void starSure(Context ctx, String msg, final View.OnClickListener l) {
        final CustomDialog dialog = new CustomDialog(ctx, THEME);
        dialog.setMsg(msg);
        dialog.setCancelable(l == null);
        dialog.setDialogSure(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (l != null)
                    l.onClick(v);
            }
        });
        dialog.show();
    }

    /** Chooser between taking a photo and picking one from the album. */
    public static void showPopwindow(Activity act, final View.OnClickListener camera, final View.OnClickListener album) {
        new AlertDialog.Builder(act)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        (which == 0 ? camera : album).onClick(null);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
