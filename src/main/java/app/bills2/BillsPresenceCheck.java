/*
 * Filters bill timeline and roaming responses. Kind 0 passes a timeline whose email is non-null,
 * and any other kind passes a roaming response whose roaming cap has a non-empty type.
 */
package app.bills2;

import com.alsabex.selfcare.network.bills.data.BillsTimelineResponse;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

import settings.RoamingResponse;
import settings.RoamingStatus;

public final class BillsPresenceCheck implements Predicate {
    public static final BillsPresenceCheck hasDetails = new BillsPresenceCheck(0);
    public static final BillsPresenceCheck hasPlan = new BillsPresenceCheck(1);
    /**
     * Chooses between the email test (0) and the roaming-cap test (any other value).
     */
    public final int kind;

    public BillsPresenceCheck(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object o) {
        switch (kind) {
            case 0:
                {
                    BillsTimelineResponse response = (BillsTimelineResponse) o;
                    Intrinsics.checkNotNullParameter(response, "it");
                    // Only null fails; an empty email string still passes.
                    return response.getEmail() != null;
                }
            default:
                {
                    RoamingResponse roaming = (RoamingResponse) o;
                    Intrinsics.checkNotNullParameter(roaming, "it");
                    // Unlike the status checks elsewhere, this branch reads the roaming cap, which
                    // is also a RoamingStatus, and does not look at its list.
                    if (roaming.getRoamingCap() != null) {
                        RoamingStatus cap = roaming.getRoamingCap();
                        // The cap is fetched a second time, and this assertion throws if that call
                        // returns null.
                        Intrinsics.checkNotNull(cap);
                        String type = cap.getType();
                        // A cap whose type is null or "" gives false.
                        if (type != null && type.length() != 0) {
                            return true;
                        }
                    }
                    return false;
                }
        }
    }
}
