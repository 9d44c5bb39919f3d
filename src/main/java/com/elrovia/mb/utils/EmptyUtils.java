/*
 * Tells whether a value is empty. Null, an empty CharSequence, Collection or Map, and an Object
 * array of length zero count as empty; any other non-null value does not.
 */
package com.elrovia.mb.utils;

import java.util.Collection;
import java.util.Map;

/**
 * 判空工具：null、空字符串、空集合、空 Map、空数组都算空
 */
public class EmptyUtils {

    public static boolean isEmpty(Object obj) {
        if (obj == null) return true;
        // Only length is checked, so a string of spaces counts as not empty.
        if (obj instanceof CharSequence) return ((CharSequence) obj).length() == 0;
        if (obj instanceof Collection) return ((Collection) obj).isEmpty();
        if (obj instanceof Map) return ((Map) obj).isEmpty();
        // Only object arrays are checked here. A primitive array such as an empty int[] is not an
        // Object[] and returns false.
        if (obj instanceof Object[]) return ((Object[]) obj).length == 0;
        return false;
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }
}
