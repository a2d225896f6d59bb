package com.cn.belnotix.baselib.util;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Checks for form input and lists.
 */
public class ValidateUtil {
    /**
     * A mainland mobile number: 11 digits, starting with 1 and a second digit from 3 to 9.
     */
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");

    public static boolean isNotEmpty(String value) {
        return value != null && value.length() != 0;
    }

    public static boolean isNotEmpty(List list) {
        return list != null && list.size() != 0;
    }

    /**
     * Whitespace-only strings count as blank.
     */
    public static boolean isNotBlank(String value) {
        // trim removes only characters up to U+0020, so a string of full-width spaces is not
        // blank.
        return value != null && value.trim().length() != 0;
    }

    public static boolean isMobile(String value) {
        // matches requires the whole string to fit, so leading or trailing spaces fail. A null
        // value throws.
        return MOBILE.matcher(value).matches();
    }

    /**
     * A verification code is valid when it is not empty.
     */
    public static boolean isValidCode(String code) {
        return isNotEmpty(code);
    }
}
