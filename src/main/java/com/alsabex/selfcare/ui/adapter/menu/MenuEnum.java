/*
 * Enumerates the left-menu row kinds, each paired with a row layout; the LIGHT constants point at
 * separate settings layouts from their plain counterparts.
 */
package com.alsabex.selfcare.ui.adapter.menu;

import com.alsabex.selfcare.id.R;

/***
 * A menu item has a type, and a corresponding layout Id
 */
public enum MenuEnum {
    USER(R.layout.list_item_left_menu_user),
    EMPTY(R.layout.list_item_left_menu_empty),
    SETTINGS_ITEM_LIGHT(R.layout.list_item_left_menu_item_settings),
    SETTINGS_ITEM(R.layout.list_item_left_menu_item),
    SETTINGS_ITEM_SWITCH_LIGHT(R.layout.list_item_left_menu_item_settings_switch),
    SETTINGS_ITEM_SWITCH(R.layout.list_item_left_menu_item_switch);

    /**
     * Layout resource id, fixed per constant.
     */
    public final int layoutId ;

    MenuEnum(int layoutId) {
        this.layoutId = layoutId;
    }
}
