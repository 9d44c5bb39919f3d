/*
 * Adds, subtracts and multiplies money amounts through BigDecimal. The double version of add
 * avoids binary rounding error: add(0.1, 0.2) returns 0.3, not 0.30000000000000004.
 */
package com.elrovia.mb.utils;

import java.math.BigDecimal;

/**
 * 金额计算，null 按 0 计
 */
public class ArithUtils {

    /**
     * Every BigDecimal overload passes its arguments through here, so a null counts as 0; the
     * double overloads have no null case.
     */
    private static BigDecimal v(BigDecimal b) {
        return b == null ? BigDecimal.ZERO : b;
    }

    public static double add(double a, double b) {
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).doubleValue();
    }

    public static BigDecimal add(BigDecimal a, BigDecimal b) {
        // Gives the same result as addBigDecimal; both add after mapping null to zero.
        return v(a).add(v(b));
    }

    public static BigDecimal addBigDecimal(BigDecimal a, BigDecimal b) {
        return v(a).add(v(b));
    }

    public static BigDecimal subBigDecimal(BigDecimal a, BigDecimal b) {
        return v(a).subtract(v(b));
    }

    public static double mulBigDecimalAndDouble(BigDecimal a, double b) {
        // The product goes back to double, so digits that BigDecimal kept can be lost in the
        // returned value.
        return v(a).multiply(BigDecimal.valueOf(b)).doubleValue();
    }

    public static BigDecimal mulBigDecimalAndDouble(BigDecimal a, BigDecimal b) {
        return v(a).multiply(v(b));
    }
}
