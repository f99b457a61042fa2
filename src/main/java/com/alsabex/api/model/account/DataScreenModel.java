package com.alsabex.api.model.account;

import java.io.Serializable;

/**
 * Base of the entries of a data screen: their style and where a tap leads.
 */
public abstract class DataScreenModel implements Serializable {

    private final DataScreenStyle style;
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
}
