/*
 * Swaps a clear icon into the right compound drawable slot whenever the text or focus changes, and
 * empties the field when a finger is lifted over that icon's area.
 */
package com.fenrelia.app.utils;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText that shows a clear icon at its right end while it has focus and text; a tap on the
 * icon empties it.
 */
public class DeleteEditText extends EditText {

    private Drawable clear;

    public DeleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The icon is a square of the text size in pixels; a 42 px text size gives a 42 by 42
        // icon.
        int size = (int) getTextSize();
        clear = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        clear.setBounds(0, 0, size, size);
        update();
    }

    private void update() {
        // The EditText constructor can call onTextChanged or onFocusChanged before clear is
        // assigned, so update returns early then.
        if (clear == null) {
            return;
        }
        Drawable[] d = getCompoundDrawables();
        // The left, top and bottom drawables are kept; only the right slot, index 2, changes.
        setCompoundDrawables(d[0], d[1], isFocused() && length() > 0 ? clear : null, d[3]);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        update();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        update();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With a width of 600, right padding 20 and a 42 px icon, a lift at x 538 or more clears
        // the text. The event still goes to super so the usual cursor and focus handling continue.
        if (event.getAction() == MotionEvent.ACTION_UP && clear != null
                && getCompoundDrawables()[2] == clear
                && event.getX() >= getWidth() - getPaddingRight() - clear.getBounds().width()) {
            setText("");
        }
        return super.onTouchEvent(event);
    }
}
