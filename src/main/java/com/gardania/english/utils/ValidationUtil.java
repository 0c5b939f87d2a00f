/*
 * True only if the whole string matches Android's email pattern.
 */
package com.gardania.english.utils;

import android.util.Patterns;

public class ValidationUtil {

    public static boolean isEmailValid(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
