package com.pritania.android.architecture.utils;

import java.util.regex.Pattern;

public final class Util {

    private static final Pattern DIGIT = Pattern.compile("[0-9]");
    private static final Pattern LETTER = Pattern.compile("[a-zA-Z]");
    private static final Pattern SYMBOL = Pattern.compile("[^0-9a-zA-Z]");

    /**
     * True when the password holds at least two of the kinds digits, letters and special symbols
     * (any other character). The length is not checked here. Null is not a password.
     */
    public static boolean isPassword(String password) {
        if (password == null) {
            return false;
        }
        int kinds = 0;
        if (DIGIT.matcher(password).find()) {
            kinds++;
        }
        if (LETTER.matcher(password).find()) {
            kinds++;
        }
        if (SYMBOL.matcher(password).find()) {
            kinds++;
        }
        return kinds >= 2;
    }
}
