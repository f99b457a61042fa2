/*
 * Protobuf-lite message with an int version and a long timestamp, each with its own presence bit
 * in bitField0. The static setters write the value and its bit together, and newBuilder obtains a
 * ConfigDataBuilder from the default instance.
 */
package app.measurement;

public final class ConfigData extends GeneratedMessageLite<ConfigData, ConfigDataBuilder> implements MessageLiteOrBuilder {
    private static final ConfigData DEFAULT_INSTANCE = new ConfigData();
    private int bitField0;
    private int version;
    private long timestamp;

    @Override
    public final Object dynamicMethod(int methodId, Object arg0, Object arg1) {
        // Same dispatch as the other messages here: method 3 gives the schema info, 4 a new
        // ConfigData, 5 a ConfigDataBuilder and 6 the default instance. Method 1 gives the byte 1,
        // and anything else gives null.
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objArr = new Object[3];
                objArr[0] = "";
                objArr[1] = "";
                objArr[2] = "";
                RawMessageInfo mi = new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
                return mi;
            }
            case 3:
                return new ConfigData();
            case 4:
                return new ConfigDataBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ConfigData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Sets bit 0 so hasVersion becomes true even for a value of 0. For example, setVersion(c, 0)
     * leaves getVersion at 0 but hasVersion true, while hasTimestamp stays false until
     * setTimestamp sets bit 1.
     */
    public static void setVersion(ConfigData cls, int value) {
        cls.bitField0 |= 1;
        cls.version = value;
    }

    public static void setTimestamp(ConfigData cls, long value) {
        cls.bitField0 |= 2;
        cls.timestamp = value;
    }

    public final boolean hasVersion() {
        return (bitField0 & 1) != 0;
    }

    public final int getVersion() {
        return version;
    }

    public final boolean hasTimestamp() {
        return (bitField0 & 2) != 0;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    /**
     * Casts the result of createBuilder on the default instance.
     */
    public static ConfigDataBuilder newBuilder() {
        return (ConfigDataBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(ConfigData.class, DEFAULT_INSTANCE);
    }
}
