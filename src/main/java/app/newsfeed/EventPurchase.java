package app.newsfeed;

import com.alsabex.api.model.account.PriceModel;

import java.io.Serializable;

/**
 * Purchase block of a news feed article: its label, button text, purchase link and price.
 */
public class EventPurchase implements Serializable {
    public final String priceLabel;
    public final String buttonText;
    public final String purchaseUrl;
    public final PriceModel price;

    public EventPurchase(String priceLabel, String buttonText, String purchaseUrl, PriceModel price) {
        this.priceLabel = priceLabel;
        this.buttonText = buttonText;
        this.purchaseUrl = purchaseUrl;
        this.price = price;
    }
}
