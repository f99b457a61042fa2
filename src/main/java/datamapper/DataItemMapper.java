package datamapper;

import datamodel.DataItem;

/**
 * Maps a DataItem for the list mappers (ListMapper.DATA_ITEM). Nothing in the app says what an item
 * becomes, so the item is handed on as it is.
 */
public final class DataItemMapper {
    private DataItemMapper() {
    }

    public static Object map(DataItem item) {
        return item;
    }
}
