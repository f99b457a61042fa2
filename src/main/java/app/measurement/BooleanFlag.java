/*
 * Turns a raw flag string into a Boolean by testing it against a true pattern and then a false
 * pattern. A string that matches neither is logged under the flag's name and yields null, leaving
 * the caller to decide on a fallback.
 */
package app.measurement;

import android.util.Log;

public final class BooleanFlag extends SyncCounters {
    public BooleanFlag(FlagFactory flagFactory, String str, Boolean bool) {
        super(flagFactory, str, bool);
    }

    @Override
    public final Object parse(Object obj) {
        Boolean bool;
        // The value is cast to CharSequence here and to String in the error branch, so a
        // non-string input throws ClassCastException.
        if (BooleanPatterns.TRUE_PATTERN.matcher((CharSequence) obj).matches()) {
            bool = Boolean.TRUE;
        } else if (BooleanPatterns.FALSE_PATTERN.matcher((CharSequence) obj).matches()) {
            bool = Boolean.FALSE;
        } else {
            String flagName = getFlagName();
            int nameLength = String.valueOf(flagName).length();
            String value = (String) obj;
            int valueLength = value.length();
            // The builder capacity adds 28 for the fixed text: "Invalid boolean value for " is 26
            // characters and ": " is 2.
            Log.e("PhenotypeFlag", new StringBuilder(nameLength + 28 + valueLength).append("Invalid boolean value for ").append(flagName).append(": ").append(value).toString());
            bool = null;
        }
        return bool;
    }
}
