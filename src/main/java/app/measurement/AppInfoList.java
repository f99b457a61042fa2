/*
 * Protobuf-lite message holding an int id, two boolean fields and two repeated fields, one of
 * AppInfoEntry and one of AppInfoItem. The runtime reaches it through dynamicMethod, and the
 * static setters edit a given instance's repeated fields in place.
 */
package app.measurement;

import java.util.List;

public final class AppInfoList extends GeneratedMessageLite<AppInfoList, AppInfoBuilder> implements MessageLiteOrBuilder {
    private static final AppInfoList DEFAULT_INSTANCE = new AppInfoList();
    private int bitField0;
    private int id;
    private boolean firstFlag;
    private boolean secondFlag;
    private ProtobufList<AppInfoEntry> entries;
    private ProtobufList<AppInfoItem> items;

    public AppInfoList() {
        // Both lists start as the shared empty list and are replaced with a modifiable copy when a
        // setter first writes to them.
        ProtobufList emptyProtobufList = (ProtobufList) EmptyProtobufList.EMPTY;
        entries = emptyProtobufList;
        items = emptyProtobufList;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // Dispatches on method - 1: 1 yields the byte 1, 3 the schema info built from objArr, 4 a
        // new instance, 5 a new builder and 6 the shared default instance. Any other value,
        // including 2, yields null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objArr = new Object[8];
                objArr[0] = "";
                objArr[1] = "";
                objArr[2] = "";
                objArr[3] = AppInfoEntry.class;
                objArr[4] = "";
                objArr[5] = AppInfoItem.class;
                objArr[6] = "";
                objArr[7] = "";
                RawMessageInfo mi = new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
                return mi;
            }
            case 3:
                return new AppInfoList();
            case 4:
                return new AppInfoBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public final int getEntriesCount() {
        return entries.size();
    }

    public final AppInfoEntry getEntries(int i) {
        return (AppInfoEntry) entries.get(i);
    }

    public final int getItemsCount() {
        return items.size();
    }

    public final AppInfoItem getItems(int i) {
        return (AppInfoItem) items.get(i);
    }

    public static AppInfoList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * A non-modifiable list, such as the initial shared empty one, is first replaced with the
     * result of mutableCopy so the write never lands on it. set then replaces position i, which
     * must already exist in the list.
     */
    public static void setEntry(AppInfoList appInfoList, int i, AppInfoEntry entry) {
        ProtobufList protobufList = appInfoList.entries;
        if (!protobufList.isModifiable()) {
            appInfoList.entries = GeneratedMessageLite.mutableCopy(protobufList);
        }
        appInfoList.entries.set(i, entry);
    }

    /**
     * Same copy-before-write step as setEntry, applied to items.
     */
    public static void setItem(AppInfoList appInfoList, int i, AppInfoItem item) {
        ProtobufList protobufList = appInfoList.items;
        if (!protobufList.isModifiable()) {
            appInfoList.items = GeneratedMessageLite.mutableCopy(protobufList);
        }
        appInfoList.items.set(i, item);
    }

    /**
     * Presence of id is tracked by bit 0 of bitField0 rather than by id's value, so an id of 0 can
     * still count as set.
     */
    public final boolean hasId() {
        return (bitField0 & 1) != 0;
    }

    public final int getId() {
        return id;
    }

    /**
     * Returns the backing list itself, not a wrapped view.
     */
    public final List<AppInfoEntry> getEntriesList() {
        return entries;
    }

    public final List<AppInfoItem> getItemsList() {
        return items;
    }

    static {
        // Registers the default instance with the runtime when the class is initialized.
        GeneratedMessageLite.registerDefaultInstance(AppInfoList.class, DEFAULT_INSTANCE);
    }
}
