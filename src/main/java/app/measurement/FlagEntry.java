/*
 * A lite message holding one flag record, with a bit mask recording which optional fields have
 * been set. The static setters and clearers change the message in place and update the mask, the
 * has methods read it, and dynamicMethod answers the base class's numbered requests for a new
 * instance, a builder, schema information or the default instance. The default instance is created
 * and registered when the class loads.
 */
package app.measurement;

import java.util.Objects;

public final class FlagEntry extends LiteMessage<FlagEntry, RuleBuilderLite> implements LiteMessageOrBuilder {
    private static final FlagEntry DEFAULT_INSTANCE;
    /**
     * Presence mask: 1 version, 2 name, 4 value, 8 sequence, 32 weight.
     */
    private int bits;
    private double weight;
    private long version;
    private String name = "";
    private String value = "";
    private long sequence;
    private float ratio;

    public static RuleBuilderLite newBuilder() {
        return (RuleBuilderLite) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // Requests are numbered from 1 and shifted to 0: 1 gives the byte 1, 3 schema info, 4 a
        // new message, 5 a new builder, 6 the default instance, and any other number null.
        int i = method - 1;
        if (i != 0) {
            if (i == 2) {
                Object[] objects = {"", "", "", "", "", "", ""};
                FlagEntry defaultInstance = DEFAULT_INSTANCE;
                return new MessageSchemaInfo(defaultInstance, "", objects);
            } else if (i != 3) {
                if (i != 4) {
                    if (i == 5) {
                        return DEFAULT_INSTANCE;
                    }
                    return null;
                }
                return new RuleBuilderLite(null);
            } else {
                return new FlagEntry();
            }
        } else {
            return (byte) 1;
        }
    }

    public static FlagEntry getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setVersion(FlagEntry message, long j) {
        // The bit is set together with the value; hasVersion reads only the bit, so a version of 0
        // set here still counts as present.
        message.bits |= 1;
        message.version = j;
    }

    public static void setName(FlagEntry message, String str) {
        // A null string throws before the bit or the field changes, so a failed call leaves the
        // message as it was.
        Objects.requireNonNull(str);
        message.bits |= 2;
        message.name = str;
    }

    public static void setValue(FlagEntry message, String str) {
        Objects.requireNonNull(str);
        message.bits |= 4;
        message.value = str;
    }

    public static void clearValue(FlagEntry message) {
        // -5 is ~4, clearing only the value bit; the text goes back to the default instance's "".
        message.bits &= -5;
        message.value = DEFAULT_INSTANCE.value;
    }

    public static void setSequence(FlagEntry message, long j) {
        message.bits |= 8;
        message.sequence = j;
    }

    public static void clearSequence(FlagEntry message) {
        // -9 is ~8, clearing only the sequence bit.
        message.bits &= -9;
        message.sequence = 0L;
    }

    public static void setWeight(FlagEntry message, double d) {
        message.bits |= 32;
        message.weight = d;
    }

    public static void clearWeight(FlagEntry message) {
        // -33 is ~32, clearing only the weight bit.
        message.bits &= -33;
        message.weight = 0.0d;
    }

    public final double getWeight() {
        return this.weight;
    }

    public final boolean hasVersion() {
        return (this.bits & 1) != 0;
    }

    public final long getVersion() {
        return this.version;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean hasValue() {
        return (this.bits & 4) != 0;
    }

    public final String getValue() {
        return this.value;
    }

    public final boolean hasSequence() {
        return (this.bits & 8) != 0;
    }

    public final long getSequence() {
        return this.sequence;
    }

    public final boolean hasWeight() {
        return (this.bits & 32) != 0;
    }

    static {
        FlagEntry flagEntry = new FlagEntry();
        DEFAULT_INSTANCE = flagEntry;
        // Registration lets the base class find this default instance by class.
        LiteMessage.registerDefaultInstance(FlagEntry.class, flagEntry);
    }
}
