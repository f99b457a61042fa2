/*
 * Filters several response types by whether the field a later step reads is present. Kinds 0 and 1
 * look at a bill timeline, 2 at a Retrofit response, 3 at a roaming response, and any other kind
 * accepts any entertainer response. The caller must pair each instance with a stream of the
 * matching type, because the casts throw otherwise.
 */
package app.bills2;

import com.alsabex.selfcare.network.bills.data.BillsTimelineResponse;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

import app.purchase.EntertainerResponse;

import retrofit2.Response;

import settings.RoamingResponse;

public final class BillsFieldCheck implements Predicate {
    public static final BillsFieldCheck hasItems = new BillsFieldCheck(0);
    public static final BillsFieldCheck hasName = new BillsFieldCheck(1);
    public static final BillsFieldCheck isSuccessful = new BillsFieldCheck(2);
    public static final BillsFieldCheck hasPlanOrder = new BillsFieldCheck(3);
    public static final BillsFieldCheck hasValidResult = new BillsFieldCheck(4);
    /**
     * Chooses the branch in test; values above 3 all take the entertainer branch.
     */
    public final int kind;

    public BillsFieldCheck(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object o) {
        switch (kind) {
            case 0:
                {
                    BillsTimelineResponse response = (BillsTimelineResponse) o;
                    Intrinsics.checkNotNullParameter(response, "it");
                    // Only the presence of the current-bill block is checked, not any of its
                    // fields.
                    return response.getCurrentBill() != null;
                }
            case 1:
                {
                    BillsTimelineResponse response = (BillsTimelineResponse) o;
                    Intrinsics.checkNotNullParameter(response, "it");
                    // Needs the first-bill infographic and a non-empty title; a null title or ""
                    // gives false.
                    if (response.getFirstBillInfographic() != null) {
                        String title = response.getFirstBillInfographic().getTitle();
                        if (title != null && title.length() != 0) {
                            return true;
                        }
                    }
                    return false;
                }
            case 2:
                {
                    Response response = (Response) o;
                    Intrinsics.checkNotNullParameter(response, "response");
                    // A 2xx status alone is not enough: a successful response with a null body
                    // fails, so a later step can read the body without its own null check.
                    return response.isSuccessful() && response.body() != null;
                }
            case 3:
                {
                    RoamingResponse roaming = (RoamingResponse) o;
                    Intrinsics.checkNotNullParameter(roaming, "it");
                    // Only the presence of the roaming status is checked; its list and type may
                    // still be null.
                    return roaming.getRoamingStatus() != null;
                }
            default:
                // Any non-null EntertainerResponse passes; the cast throws for other types and the
                // intrinsic throws on null, so no well-typed item is ever filtered out.
                Intrinsics.checkNotNullParameter((EntertainerResponse) o, "it");
                return true;
        }
    }
}
