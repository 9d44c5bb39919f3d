/*
 * Small string and JSON helpers: a one-key JSON object, phone masking, conversion to units of ten
 * thousand, and whitespace removal. The text helpers return null when given null.
 */
package com.elrovia.mb.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;

/**
 * 通用工具
 */
public class CommonUtils {

    public enum ShowType {
        SHOW_PHONE
    }

    /**
     * 指令要求的返回结构，如 {"BS_ORDER_GET":"default"}
     */
    public static String getReturnStruct(String cmdCode, String name) throws JSONException {
        // Returns a one-key JSON object as a string. JSONObject.put throws JSONException when
        // cmdCode is null.
        return new JSONObject().put(cmdCode, name).toString();
    }

    /**
     * 隐藏部分内容：SHOW_PHONE 显示前 3 位和后 4 位，如 138****5678
     */
    public static String formatCon(String con, ShowType type) {
        // Null or shorter than 7 characters comes back unchanged. Otherwise everything between the
        // first 3 and the last 4 characters becomes exactly four stars, however many there were.
        if (type == ShowType.SHOW_PHONE && con != null && con.length() >= 7) {
            return con.substring(0, 3) + "****" + con.substring(con.length() - 4);
        }
        return con;
    }

    /**
     * 金额换算成万，保留两位小数，如 12345 得 "1.23"
     */
    public static String obtainMoney4Format(double money) {
        // new BigDecimal(double) takes the exact binary value, which is then rounded half-up to 2
        // places. For example, 15000 gives "1.50": toPlainString keeps the trailing zero.
        return new BigDecimal(money).divide(new BigDecimal(10000), 2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 去掉首尾空格
     */
    public static String removeSpace(String str) {
        return str == null ? null : str.trim();
    }

    /**
     * 去掉所有空白字符
     */
    public static String cleanSpaceAll(String str) {
        // \s matches spaces, tabs and line breaks anywhere in the string, not only at the ends.
        return str == null ? null : str.replaceAll("\\s", "");
    }
}
