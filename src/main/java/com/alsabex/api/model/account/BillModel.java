package com.alsabex.api.model.account;

import java.io.Serializable;
import java.util.Date;

/**
 * The next bill: its amount and due date.
 */
public class BillModel implements Serializable {

    private final PriceModel price;
    private final Date dueBy;

    public BillModel(PriceModel price, Date dueBy) {
        this.price = price;
        this.dueBy = dueBy;
    }

    public PriceModel getPrice() {
        return price;
    }
}
