/*
 * Protobuf-lite message, despite its name, holding a ConfigHeader field and a repeated list of
 * ConfigItem, with ConfigBuilder as its builder type. It registers its default instance at class
 * initialization and serves the runtime through dynamicMethod.
 */
package app.measurement;

public final class ConfigListBuilder extends GeneratedMessageLite<ConfigListBuilder, ConfigBuilder> implements MessageLiteOrBuilder {
    private static final ConfigListBuilder DEFAULT_INSTANCE = new ConfigListBuilder();
    private int bitField0;
    private ConfigHeader header;
    private ProtobufList<ConfigItem> items;

    public ConfigListBuilder() {
        // The list starts as the shared empty list.
        items = (ProtobufList) EmptyProtobufList.EMPTY;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // Method 3 gives the schema info with ConfigItem as the element class, 4 a new message, 5
        // a new ConfigBuilder, 6 the default instance and 1 the byte 1. Any other value gives
        // null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objArr = new Object[4];
                objArr[0] = "";
                objArr[1] = "";
                objArr[2] = ConfigItem.class;
                objArr[3] = "";
                RawMessageInfo mi = new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
                return mi;
            }
            case 3:
                return new ConfigListBuilder();
            case 4:
                return new ConfigBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ConfigListBuilder getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(ConfigListBuilder.class, DEFAULT_INSTANCE);
    }
}
