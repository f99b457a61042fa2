/*
 * Maps JSON, bill timelines, nested observables and vouchers into app models for Rx pipelines,
 * with kind choosing the branch. The timeline branch flattens a nested current bill into one
 * BillsFooterItem. For each field it walks the chain from the response anew and substitutes a
 * default at the first null. Text fields fall back to empty strings, the card and CVS titles to
 * null, and the amount to a zero Currency.
 */
package app.mapping2;

import app.bills2.BillsFooterItem;
import app.common.CommonHelpers;
import app.core.Preconditions;
import app.model2.Currency;
import app.parser.CodeResponse;
import app.parser.SettingsResponse;
import billing.CurrentBill;
import billing.Footer;
import kotlin.collections.CollectionsKt;
import com.alsabex.selfcare.network.bills.data.BillsTimelineResponse;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import sphere.voucher.Vouchers;

import java.math.BigDecimal;
import java.util.List;

import org.json.JSONObject;

public final class ResponseMapper3 implements Function {
    /**
     * One shared instance per branch; PAY_ON_BILLS (4) and any larger kind reach the voucher
     * branch.
     */
    public static final ResponseMapper3 ENTRY = new ResponseMapper3(0);
    public static final ResponseMapper3 HELP = new ResponseMapper3(1);
    public static final ResponseMapper3 TIMELINE = new ResponseMapper3(2);
    public static final ResponseMapper3 SHOW_ACTION = new ResponseMapper3(3);
    public static final ResponseMapper3 PAY_ON_BILLS = new ResponseMapper3(4);
    // Selects which mapping apply() performs.
    public final int kind;

    public ResponseMapper3(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        switch (kind) {
            case 0: {
                JSONObject it = (JSONObject)value;
                Preconditions.checkNotNullParameter(it, "it");
                // The whole object is handed to the CodeResponse constructor unchanged.
                return new CodeResponse(it);
            }
            case 1: {
                JSONObject it = (JSONObject)value;
                Preconditions.checkNotNullParameter(it, "it");
                // The JSON content is not read; every call returns a fresh SettingsResponse built
                // with no arguments.
                return new SettingsResponse();
            }
            case 2: {
                BillsTimelineResponse it = (BillsTimelineResponse)value;
                Preconditions.checkNotNullParameter(it, "it");
                Footer footer;
                Footer.PaymentOptions paymentOptions;
                List<BillsTimelineResponse.Bill> bills;
                BillsTimelineResponse.Bill bill;

                // Each field below fetches getCurrentBill() again and checks every step, so one
                // missing level only defaults the fields whose chain passes through it.
                CurrentBill currentBill = it.getCurrentBill();
                String description;
                // The assignments inside the condition bind footer and description as the check
                // goes; the chain stops at the first null and the field becomes empty.
                if (currentBill == null || (footer = currentBill.getFooter()) == null || (description = footer.getDescription()) == null) {
                    description = "";
                }

                currentBill = it.getCurrentBill();
                Footer.CreditCard creditCard;
                String creditCardTitle = null;
                // The credit, add-credit and CVS titles are read the same way but stay null rather
                // than empty when any step is missing.
                if (currentBill != null && (footer = currentBill.getFooter()) != null && (paymentOptions = footer.getPaymentOptions()) != null && (creditCard = paymentOptions.getCredit()) != null) {
                    String title = creditCard.getTitle();
                    creditCardTitle = title;
                }

                currentBill = it.getCurrentBill();
                Footer.AddCreditCard addCreditCard;
                String addCreditCardTitle = null;
                if (currentBill != null && (footer = currentBill.getFooter()) != null && (paymentOptions = footer.getPaymentOptions()) != null && (addCreditCard = paymentOptions.getAddCredit()) != null) {
                    String title2 = addCreditCard.getTitle();
                    addCreditCardTitle = title2;
                }

                currentBill = it.getCurrentBill();
                Footer.Cvs cvs;
                String cvsTitle = null;
                if (currentBill != null && (footer = currentBill.getFooter()) != null && (paymentOptions = footer.getPaymentOptions()) != null && (cvs = paymentOptions.getCvs()) != null) {
                    String title3 = cvs.getTitle();
                    cvsTitle = title3;
                }

                // Without a credit card or CVS option, the footer title takes the credit card slot.
                boolean hasPayCreditCard = (cvsTitle == null && creditCardTitle == null) ? false : true;
                // For example, with no credit or CVS option and a footer titled "Pay",
                // creditCardTitle becomes "Pay". A CVS option alone keeps creditCardTitle null,
                // since the fallback only runs when both titles are missing.
                if (!hasPayCreditCard) {
                    currentBill = it.getCurrentBill();
                    if (currentBill == null || (footer = currentBill.getFooter()) == null) {
                        creditCardTitle = null;
                    } else {
                        String title = footer.getTitle();
                        creditCardTitle = title;
                    }
                }

                // The action card title, bill id and bill title all come from the first bill of
                // the current bill; an empty bills list gives empty strings through firstOrNull.
                currentBill = it.getCurrentBill();
                String actionCardTitle;
                if (currentBill == null || (bills = currentBill.getBills()) == null || (bill = CollectionsKt.firstOrNull(bills)) == null || (actionCardTitle = bill.getTime()) == null) {
                    actionCardTitle = "";
                }

                currentBill = it.getCurrentBill();
                String billId;
                if (currentBill == null || (bills = currentBill.getBills()) == null || (bill = CollectionsKt.firstOrNull(bills)) == null || (billId = bill.getBillId()) == null) {
                    billId = "";
                }

                // The bill source title comes from the response's payment method, not from the
                // current bill.
                BillsTimelineResponse.PaymentMethod paymentMethod = it.getPaymentMethod();
                String billFrom;
                if (paymentMethod == null || (billFrom = paymentMethod.getTitle()) == null) {
                    billFrom = "";
                }

                currentBill = it.getCurrentBill();
                String billTitle;
                if (currentBill == null || (bills = currentBill.getBills()) == null || (bill = CollectionsKt.firstOrNull(bills)) == null || (billTitle = bill.getTitle()) == null) {
                    billTitle = "";
                }

                currentBill = it.getCurrentBill();
                Currency amountBill;
                // A missing amount becomes a zero SGD amount with symbol "S$", so the footer
                // always carries a non-null Currency.
                if (currentBill == null || (amountBill = currentBill.getAmount()) == null) {
                    BigDecimal zero = BigDecimal.valueOf(0.0);
                    Preconditions.checkNotNullExpressionValue(zero, "valueOf(value)");
                    amountBill = new Currency("SGD", zero, "S$", null, null);
                }

                currentBill = it.getCurrentBill();
                String disclaimer;
                if (currentBill == null || (footer = currentBill.getFooter()) == null || (disclaimer = footer.getDisclaimer()) == null) {
                    disclaimer = "";
                }

                // FooterDataHolder takes its arguments by position, so the order matters: the CVS
                // title goes last, after the disclaimer.
                BillsFooterItem.FooterDataHolder footerData = new BillsFooterItem.FooterDataHolder(description, creditCardTitle, addCreditCardTitle, actionCardTitle, billId, billFrom, billTitle, amountBill, disclaimer, cvsTitle);
                return new BillsFooterItem(footerData);
            }
            case 3: {
                Observable it = (Observable)value;
                Preconditions.checkNotNullParameter(it, "it");
                // Same unwrapping as ModelMapper's default branch.
                return CommonHelpers.flattenResult(it);
            }
            default: {
                Vouchers it = (Vouchers)value;
                Preconditions.checkNotNullParameter(it, "it");
                // Maps each voucher item through ResponseMapper2.ITEM_TO_RECORD and gathers the
                // results with toList, which returns a Single of the list rather than an
                // Observable. No vouchers gives a Single of an empty list.
                return Observable.fromIterable(it.getVoucherItems()).map(ResponseMapper2.ITEM_TO_RECORD).toList();
            }
        }
    }
}
