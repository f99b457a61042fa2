/*
 * Filters bill timeline and roaming responses. Kind 0 passes a timeline that has a pending bill;
 * any other kind passes a roaming response whose status has a non-null list and a non-empty type.
 */
package app.bills2;

import com.alsabex.selfcare.network.bills.data.BillsTimelineResponse;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

import settings.RoamingResponse;
import settings.RoamingStatus;

public final class BillsGoldenCheck implements Predicate {
    public static final BillsGoldenCheck hasSummary = new BillsGoldenCheck(0);
    public static final BillsGoldenCheck hasPlanDetails = new BillsGoldenCheck(1);
    /**
     * Chooses between the pending-bill test (0) and the roaming-status test (any other value).
     */
    public final int kind;

    public BillsGoldenCheck(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object o) {
        switch (kind) {
            case 0:
                {
                    BillsTimelineResponse response = (BillsTimelineResponse) o;
                    Intrinsics.checkNotNullParameter(response, "it");
                    // Only the presence of the pending-bill block is checked.
                    return response.getPendingBill() != null;
                }
            default:
                {
                    RoamingResponse roaming = (RoamingResponse) o;
                    Intrinsics.checkNotNullParameter(roaming, "it");
                    RoamingStatus status = roaming.getRoamingStatus();
                    // Both the status and its list must be non-null before the type is read; an
                    // empty list still passes this step.
                    if ((status != null ? status.getList() : null) != null) {
                        RoamingStatus current = roaming.getRoamingStatus();
                        // The status is read again, and this assertion throws if that second call
                        // returns null.
                        Intrinsics.checkNotNull(current);
                        String type = current.getType();
                        if (type != null && type.length() != 0) {
                            return true;
                        }
                    }
                    return false;
                }
        }
    }
}
