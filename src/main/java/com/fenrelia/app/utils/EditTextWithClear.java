package com.fenrelia.app.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The bank card field: an EditText with the same clear icon as DeleteEditText.
 */
public class EditTextWithClear extends DeleteEditText {

    public EditTextWithClear(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
