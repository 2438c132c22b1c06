package com.fenrelia.basic.utils;

import android.text.TextUtils;

import java.util.List;

public class StringUtil {

    /** null or "" */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /** ["a","b"] -> "a,b" */
    public static String listToString(List<String> list) {
        return TextUtils.join(",", list);
    }

    /** Puts rep in place of chars start..end-1, e.g. ("13812345678","****",3,7) -> "138****5678". */
    public static String strReplace(String str, String rep, int start, int end) {
        return str.substring(0, start) + rep + str.substring(end);
    }
}
