// Stand-in for the codeutils library's RegexUtils (not served by any registry): the members the app calls.
package com.example.codeutils.utils;

import java.util.regex.Pattern;

public final class RegexUtils {
    private static final Pattern MOBILE_SIMPLE = Pattern.compile("^1\\d{10}$");

    private RegexUtils() {
    }

    /**
     * A mainland mobile number in its simple form: 11 digits starting with 1.
     */
    public static boolean isMobileSimple(CharSequence input) {
        return input != null && MOBILE_SIMPLE.matcher(input).matches();
    }
}
