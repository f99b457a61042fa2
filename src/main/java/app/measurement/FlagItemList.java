/*
 * Message wrapping a repeated list of FlagsMessage items. The list starts as a shared empty list
 * and is swapped for a mutable copy when addItem first finds it unmodifiable. The registered
 * default instance backs both newBuilder and dynamicMethod.
 */
package app.measurement;

import java.util.List;

public final class FlagItemList extends GeneratedMessageLite<FlagItemList, RuleBuilder> implements MessageLiteOrBuilder {
    private static final FlagItemList DEFAULT_INSTANCE;
    /**
     * Begins as the shared EMPTY_LIST, which is why addItem tests isModifiable before it writes.
     */
    private ProtobufList<FlagsMessage> items = (ProtobufList<FlagsMessage>) (ProtobufList) ProtobufArrayList.EMPTY_LIST;

    static {
        FlagItemList message = new FlagItemList();
        DEFAULT_INSTANCE = message;
        GeneratedMessageLite.registerDefaultInstance(FlagItemList.class, message);
    }

    public static RuleBuilder newBuilder() {
        return (RuleBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    // Dispatches the message operation selected by the given code.
    @Override
    public final Object dynamicMethod(int op, Object input, Object extra) {
        // The op code maps as in other messages. For example, op 4 (i 3) builds a new
        // FlagItemList, op 5 (i 4) a RuleBuilder, and op 6 returns the default instance.
        int i = op - 1;
        if (i != 0) {
            if (i == 2) {
                Object[] objs = new Object[]{"", FlagsMessage.class};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objs);
            } else if (i == 3) {
                return new FlagItemList();
            } else if (i == 4) {
                return new RuleBuilder(null);
            } else {
                if (i != 5) {
                    return null;
                }
                return DEFAULT_INSTANCE;
            }
        }
        return (byte) 1;
    }

    public final FlagsMessage getItem() {
        // Reads index 0 only, so it needs at least one item to have been added first.
        return items.get(0);
    }

    public static FlagItemList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void addItem(FlagItemList thisMessage, FlagsMessage value) {
        ProtobufList<FlagsMessage> list = thisMessage.items;
        // An unmodifiable list is replaced by a mutable copy before adding.
        if (!list.isModifiable()) {
            thisMessage.items = GeneratedMessageLite.mutableCopy(list);
        }
        thisMessage.items.add(value);
    }

    /**
     * Returns the stored list field itself rather than a wrapper or copy.
     */
    public final List<FlagsMessage> getItemsList() {
        return items;
    }
}
