/*
 * Returns the MD5 digest of a string as 32 lowercase hex characters. The string is encoded as
 * UTF-8, hashed, and each byte is printed as two hex digits. Any failure, a null argument
 * included, is rethrown wrapped in a RuntimeException.
 */
package com.elrovia.mb.utils;

import java.security.MessageDigest;

/**
 * 摘要工具
 */
public class AESUtils {

    /**
     * 32 位小写 MD5
     */
    public static String getMD5Code(String str) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                // b & 0xff turns a negative byte into 0 to 255, so -1 prints as "ff". %02x pads to
                // two digits, so 10 prints as "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
