package com.canyinghao.canrefresh.classic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

// Stand-in for the canyinghao ClassicRefreshView header: a line of text showing the pull hint.
public class ClassicRefreshView extends TextView {
    public ClassicRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPullStr(String str) {
        setText(str);
    }

    public void setReleaseStr(String str) {
    }

    public void setRefreshingStr(String str) {
    }

    public void setCompleteStr(String str) {
    }
}
