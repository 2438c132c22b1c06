package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

// Stand-in for the bigkoo pickerview library's TimePickerView (hour and minute only, as the app
// uses it): show() opens an AlertDialog with a 24-hour TimePicker; its "确定" (positive) button hands
// today's date at the chosen hour and minute to the listener.
public class TimePickerView {
    private final Builder builder;

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    TimePickerView(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        final TimePicker picker = new TimePicker(builder.context);
        picker.setIs24HourView(true);
        new AlertDialog.Builder(builder.context)
                .setView(picker)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar c = Calendar.getInstance();
                        c.set(Calendar.HOUR_OF_DAY, picker.getHour());
                        c.set(Calendar.MINUTE, picker.getMinute());
                        c.set(Calendar.SECOND, 0);
                        builder.listener.onTimeSelect(c.getTime(), picker);
                    }
                })
                .show();
    }

    // The setters below change only looks (or columns the stand-in does not have) and are ignored.
    public static class Builder {
        final Context context;
        final OnTimeSelectListener listener;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(boolean[] type) {
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            return this;
        }

        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public Builder setDividerColor(int color) {
            return this;
        }

        public Builder setContentSize(int size) {
            return this;
        }

        public Builder setBackgroundId(int color) {
            return this;
        }

        public Builder setDecorView(ViewGroup decorView) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
