package app.model;

import com.alsabex.api.model.account.PriceModel;

/**
 * Instalment terms of a device: number of months, upfront and monthly payment.
 */
public class InstalmentPlan {
    public final int durationMonthsCount;
    public final PriceModel upfrontPayment;
    public final PriceModel monthlyPayment;

    public InstalmentPlan(int durationMonthsCount, PriceModel upfrontPayment, PriceModel monthlyPayment) {
        this.durationMonthsCount = durationMonthsCount;
        this.upfrontPayment = upfrontPayment;
        this.monthlyPayment = monthlyPayment;
    }
}
