/*
 * Null-safe checks that treat whitespace-only strings as blank and null or empty lists as empty.
 */
package com.renvolio.vt.signup.util;

import java.util.List;

public class ValueUtil {

    public static boolean isNotBlank(String value) {
        return value != null && !"".equals(value.trim());
    }

    public static boolean isNotEmpty(List value) {
        return value != null && value.size() != 0;
    }

}
