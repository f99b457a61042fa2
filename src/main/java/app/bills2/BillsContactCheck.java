/*
 * Filters bill timeline responses by whether a bill block carries a non-empty message: the
 * outstanding bill for kind 0, the upcoming bill for any other kind.
 */
package app.bills2;

import com.alsabex.selfcare.network.bills.data.BillsTimelineResponse;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

public final class BillsContactCheck implements Predicate {
    public static final BillsContactCheck hasHeader = new BillsContactCheck(0);
    public static final BillsContactCheck hasFooter = new BillsContactCheck(1);
    /**
     * Only 0 is matched explicitly; every other value, including the kind-1 instance, runs the
     * upcoming-bill test.
     */
    public final int kind;

    public BillsContactCheck(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object o) {
        switch (kind) {
            case 0:
                {
                    BillsTimelineResponse response = (BillsTimelineResponse) o;
                    Intrinsics.checkNotNullParameter(response, "it");
                    // A missing outstanding-bill block fails the test before any message is read;
                    // the getter is then called again to read the message.
                    if (response.getOutstandingBill() != null) {
                        String message = response.getOutstandingBill().getMessage();
                        // Null and "" both fail; any other string, even one of only spaces,
                        // passes.
                        if (message != null && message.length() != 0) {
                            return true;
                        }
                    }
                    return false;
                }
            default:
                {
                    BillsTimelineResponse response = (BillsTimelineResponse) o;
                    Intrinsics.checkNotNullParameter(response, "it");
                    // Same rule as above, applied to the upcoming bill: a missing block, a null
                    // message or "" gives false.
                    if (response.getUpcomingBill() != null) {
                        String message = response.getUpcomingBill().getMessage();
                        if (message != null && message.length() != 0) {
                            return true;
                        }
                    }
                    return false;
                }
        }
    }
}
