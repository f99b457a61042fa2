/*
 * Holds the text of a running promotion: two display lines, a title and a description. All four
 * are private and final and are set once in the constructor, and the class declares no accessors.
 */
package com.alsabex.api.model.account;

import java.io.Serializable;

/**
 * this class provides information for running promotions
 */
public class PromotionModel implements Serializable {

    private static final long serialVersionUID = 1534204800L;

    private final String mLine1;
    private final String mLine2;
    private final String mTitle;
    private final String mDescription;

    public PromotionModel(String line1, String line2, String title, String description) {
        mLine1 = line1;
        mLine2 = line2;
        mTitle = title;
        mDescription = description;
    }
}
