/*
 * Supplies RxJava filters that decide whether a bill timeline or roaming response carries what a
 * later step reads, and a three-argument zipper that packs a golden-circle response, a user plan
 * and a list into one Triple. The int given to the constructor picks the branch in test, while
 * apply ignores it. The shared static instances let streams reuse one object per branch instead of
 * allocating a new check.
 */
package app.bills2;

import com.alsabex.api.model.account.UserPlanModel;
import com.alsabex.selfcare.network.bills.data.BillsTimelineResponse;
import com.alsabex.selfcare.repo.network.GoldenCircleDetailsGetResponse;

import io.reactivex.functions.Function3;
import io.reactivex.functions.Predicate;

import java.util.List;

import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;

import settings.RoamingResponse;
import settings.RoamingStatus;

/**
 * Predicates over bill timeline and roaming responses, plus a combiner into a {@link Triple};
 * {@code kind} selects the predicate.
 */
public final class BillsCheck implements Predicate, Function3 {
    public static final BillsCheck billsPresent = new BillsCheck(0);
    public static final BillsCheck planPresent = new BillsCheck(1);
    public static final BillsCheck goldenPresent = new BillsCheck(2);
    public static final BillsCheck planNamePresent = new BillsCheck(3);
    /**
     * Fixed at construction; test handles 0 and 1 explicitly and sends every other value to the
     * roaming branch.
     */
    public final int kind;

    public BillsCheck(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object first, Object second, Object third) {
        // The casts run first, so an argument of the wrong type throws ClassCastException before
        // any null check.
        GoldenCircleDetailsGetResponse response = (GoldenCircleDetailsGetResponse) first;
        UserPlanModel model = (UserPlanModel) second;
        List list = (List) third;
        // Each argument must be non-null; a null makes the intrinsic throw before the Triple is
        // built.
        Intrinsics.checkNotNullParameter(response, "t1");
        Intrinsics.checkNotNullParameter(model, "t2");
        Intrinsics.checkNotNullParameter(list, "t3");
        return new Triple<>(response, model, list);
    }

    @Override
    public boolean test(Object o) {
        switch (kind) {
            case 0:
                {
                    BillsTimelineResponse response = (BillsTimelineResponse) o;
                    Intrinsics.checkNotNullParameter(response, "it");
                    // Only null usage logs fail; an empty collection still passes.
                    return response.getUsageLogs() != null;
                }
            case 1:
                {
                    BillsTimelineResponse response = (BillsTimelineResponse) o;
                    Intrinsics.checkNotNullParameter(response, "it");
                    BillsTimelineResponse.PastBills pastBills = response.getPastBills();
                    // Passes only when both the past-bills block and its list exist; an empty list
                    // still passes, since only null is rejected.
                    return (pastBills != null ? pastBills.getList() : null) != null;
                }
            default:
                {
                    // Reached for any kind other than 0 or 1, so the instances built with 2 and 3
                    // both run this roaming test.
                    RoamingResponse roaming = (RoamingResponse) o;
                    Intrinsics.checkNotNullParameter(roaming, "it");
                    RoamingStatus status = roaming.getRoamingStatus();
                    // Requires the roaming status and its list to be non-null, then a non-empty
                    // type; a status with a list but a type of "" gives false.
                    if ((status != null ? status.getList() : null) != null) {
                        RoamingStatus current = roaming.getRoamingStatus();
                        // The status is fetched a second time, and this assertion throws if that
                        // second call returns null.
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
