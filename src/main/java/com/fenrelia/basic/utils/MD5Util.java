package com.fenrelia.basic.utils;

import java.security.MessageDigest;

public class MD5Util {

    /** MD5 of the string's bytes in the given charset, as 32 lower-case hex digits. */
    public static String MD5Encode(String str, String charset) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(charset));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
