/*
 * Checks text against a simple address pattern: a local part, "@", a domain, then a dot and a
 * letters-only ending of two or more; null gives false rather than throwing.
 */
package util;

import java.util.regex.Pattern;

public class EmailValidator {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }
}
