package formatting;

import java.util.Locale;

/**
 * Formatting of the short codes in an address (block, floor, unit numbers).
 */
public final class CodeFormatter {
    private CodeFormatter() {
    }

    /**
     * The code as stored: surrounding blanks dropped and letters upper-cased, so "12a " and "12A"
     * name the same block. Null stays null.
     */
    public static String normalize(String code) {
        return code == null ? null : code.trim().toUpperCase(Locale.ROOT);
    }
}
