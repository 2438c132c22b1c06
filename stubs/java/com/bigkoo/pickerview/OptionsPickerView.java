package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.List;

// Stand-in for the bigkoo pickerview library's OptionsPickerView: show() opens a Dialog holding the
// custom layout and a NumberPicker (tag "pickerview_options") over the options' toString();
// returnData() hands the NumberPicker's value to the listener as options1.
public class OptionsPickerView {
    private final Builder builder;
    private List<?> items;
    private Dialog dialog;
    private NumberPicker chooser;
    private View customView;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    public void setPicker(List<?> items) {
        this.items = items;
    }

    public void show() {
        Context context = builder.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (builder.layoutRes != 0) {
            customView = LayoutInflater.from(context).inflate(builder.layoutRes, root, false);
            root.addView(customView);
            builder.customListener.customLayout(customView);
        }
        chooser = new NumberPicker(context);
        chooser.setTag("pickerview_options");
        if (!items.isEmpty()) {
            String[] labels = new String[items.size()];
            for (int i = 0; i < labels.length; i++) {
                labels[i] = String.valueOf(items.get(i));
            }
            chooser.setMinValue(0);
            chooser.setMaxValue(labels.length - 1);
            chooser.setDisplayedValues(labels);
        }
        root.addView(chooser);
        dialog = new Dialog(context);
        dialog.setContentView(root);
        dialog.show();
    }

    public void returnData() {
        // The row comes from a single NumberPicker here, so options2 and options3 are always 0;
        // the library reads the positions of all three wheels.
        builder.listener.onOptionsSelect(chooser.getValue(), 0, 0, customView);
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public static class Builder {
        final Context context;
        final OnOptionsSelectListener listener;
        int layoutRes;
        CustomListener customListener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setLayoutRes(int layoutRes, CustomListener customListener) {
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        /** Ignored: the stand-in always shows a dialog. */
        public Builder isDialog(boolean isDialog) {
            return this;
        }

        /** Ignored: looks only. */
        public Builder setTextColorCenter(int color) {
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
