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

    /** Compares dotted versions part by part as numbers, e.g. "1.10" > "1.9"; a missing part counts as 0. */
    public static int compareVersion(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i] : "0", q = i < y.length ? y[i] : "0";
            int c = p.length() != q.length() ? p.length() - q.length() : p.compareTo(q);
            if (c != 0)
                return c;
        }
        return 0;
    }
}
