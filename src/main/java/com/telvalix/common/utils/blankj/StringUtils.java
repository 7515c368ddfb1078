/*
 * Null-tolerant string checks, partly passed on to utilcode's StringUtils.
 */
package com.telvalix.common.utils.blankj;

/**
 * 字符串判断，null 安全
 */
public class StringUtils {

    /**
     * A null or zero-length sequence is empty, while " " is not empty but is blank.
     */
    public static boolean isEmpty(CharSequence s) {
        return com.blankj.utilcode.util.StringUtils.isEmpty(s);
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    /**
     * null、空串或只含空白字符
     */
    public static boolean isBlank(String s) {
        return com.blankj.utilcode.util.StringUtils.isSpace(s);
    }

    public static boolean isNotBlank(String s) {
        return !isBlank(s);
    }

    /**
     * Two nulls are equal, and null is never equal to a non-null value.
     */
    public static boolean equals(CharSequence s1, CharSequence s2) {
        return com.blankj.utilcode.util.StringUtils.equals(s1, s2);
    }

    /**
     * 按字典序比较，null 小于任何非 null 值
     */
    public static int compare(String s1, String s2) {
        // The reference check covers the case where both are null. Otherwise compareTo orders
        // strings by UTF-16 code units, so "Z" sorts before "a".
        if (s1 == s2) return 0;
        if (s1 == null) return -1;
        if (s2 == null) return 1;
        return s1.compareTo(s2);
    }

    public static boolean startsWith(String s, String prefix) {
        // A null string or null affix gives false instead of throwing.
        return s != null && prefix != null && s.startsWith(prefix);
    }

    public static boolean endsWith(String s, String suffix) {
        return s != null && suffix != null && s.endsWith(suffix);
    }
}
