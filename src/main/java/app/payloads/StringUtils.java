/*
 * String helpers. appendValue changes the given builder and returns its whole text, e.g. "a", 5
 * and ',' give "a5,".
 */
package app.payloads;

public final class StringUtils {

    public static String appendValue(StringBuilder stringBuilder, Integer num, char c) {
        stringBuilder.append(num);
        stringBuilder.append(c);
        return stringBuilder.toString();
    }

    public static String concat(String str, String str2) {
        return str + str2;
    }
}
