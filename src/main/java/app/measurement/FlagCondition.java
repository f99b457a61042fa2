/*
 * Message holding a comparison type, a case-sensitivity flag and three strings, with presence of
 * each field tracked in one bit field. A single default instance is created and registered when
 * the class loads. dynamicMethod answers the runtime's requests for a marker byte, message info, a
 * new instance, a builder or that default. getComparisonType turns the stored int into an enum
 * value and falls back when the lookup gives nothing.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzcc;

public final class FlagCondition extends GeneratedMessageLite<FlagCondition, ConditionBuilder> implements MessageLiteOrBuilder {
    private static final FlagCondition DEFAULT_INSTANCE;
    /**
     * Presence bits: 1 is comparison type, 2 is first value, 4 is second value, 8 is
     * case-sensitive and 16 is value; each has method tests one bit.
     */
    private int bitField;
    private int comparisonType;
    private boolean caseSensitive;
    /**
     * The string fields start empty, so a fresh message returns empty strings from their getters
     * rather than null.
     */
    private String firstValue = "";
    private String secondValue = "";
    private String value = "";

    static {
        FlagCondition flagCondition = new FlagCondition();
        DEFAULT_INSTANCE = flagCondition;
        GeneratedMessageLite.registerDefaultInstance(FlagCondition.class, flagCondition);
    }

    // Dispatches the message operation selected by the given code.
    @Override
    public final Object dynamicMethod(int op, Object input, Object extra) {
        // The code is shifted down by one. For example, op 1 gives i 0 and returns byte 1, and op
        // 4 gives i 3 and returns a new FlagCondition. Op 2, or any op above 6, falls through to
        // null.
        int i = op - 1;
        if (i != 0) {
            if (i == 2) {
                Object[] objs = new Object[]{"", "", ComparisonTypeVerifier.INSTANCE, "", "", "", ""};
                FlagCondition instance = DEFAULT_INSTANCE;
                return new RawMessageInfo(instance, "", objs);
            } else if (i == 3) {
                return new FlagCondition();
            } else if (i == 4) {
                return new ConditionBuilder();
            } else {
                if (i != 5) {
                    return null;
                }
                return DEFAULT_INSTANCE;
            }
        }
        return (byte) 1;
    }

    public final zzcc getComparisonType() {
        // A null result from the lookup is replaced by UNKNOWN_COMPARISON_TYPE, so this getter
        // does not return null.
        zzcc type = zzcc.b(comparisonType);
        return type == null ? zzcc.UNKNOWN_COMPARISON_TYPE : type;
    }

    public static FlagCondition getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static FlagCondition getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public final boolean hasValue() {
        return (bitField & 16) != 0;
    }

    public final String getValue() {
        return value;
    }

    public final boolean hasComparisonType() {
        return (bitField & 1) != 0;
    }

    public final boolean hasFirstValue() {
        return (bitField & 2) != 0;
    }

    public final boolean isCaseSensitive() {
        return caseSensitive;
    }

    public final boolean hasSecondValue() {
        return (bitField & 4) != 0;
    }

    public final String getFirstValue() {
        return firstValue;
    }

    public final boolean hasCaseSensitive() {
        return (bitField & 8) != 0;
    }

    public final String getSecondValue() {
        return secondValue;
    }
}
