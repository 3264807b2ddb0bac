/*
 * Null-or-empty checks for strings and string arrays; a string of spaces, or an array holding
 * nulls, does not count as empty.
 */
package util;

public class StringUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmpty(String[] values) {
        return values == null || values.length == 0;
    }
}
