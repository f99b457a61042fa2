package com.alsabex.api.model.account;

import java.io.Serializable;

/**
 * Base of the entries of a data screen: their style and where a tap leads.
 */
public abstract class DataScreenModel implements Serializable {

    private DataScreenStyle style;
    private final String deeplink;

    public DataScreenModel(DataScreenStyle style, String deeplink) {
        this.style = style;
        this.deeplink = deeplink;
    }

    public DataScreenStyle getStyle() {
        return style;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public DataScreenStyle getMDataScreenStyle() {
        return style;
    }

    /** An untitled group hands its style down to the children it is flattened into. */
    public void setMDataScreenStyle(DataScreenStyle style) {
        this.style = style;
    }

    /** The kind of entry, from its class. */
    public DataScreenType getMDataScreenType() {
        if (this instanceof DataScreenGroupModel) return DataScreenType.group;
        if (this instanceof DataScreenEventModel) return DataScreenType.event;
        return DataScreenType.card;
    }

    public String getMDeeplink() {
        return deeplink;
    }
}
