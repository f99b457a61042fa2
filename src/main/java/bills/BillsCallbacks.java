/*
 * Bundles several unrelated RxJava and TabLayout callbacks into one class, and tells its instances
 * apart by an integer kind. test() filters BillsTimelineResponse values: kind 1 passes only when
 * past bills hold a non-empty list, and any other kind passes when a banner is present. The
 * three-argument apply() zips FAQ categories, FAQ sections and a list into a kotlin Triple. The
 * two-argument apply() combines a ticket-time result and a beta response into one
 * CombinedBooleanShouldShowCSButton. Neither apply reads kind, and the static constants are the
 * preset instances.
 */
package bills;

import app.core.Preconditions;
import app.support.CombinedBooleanShouldShowCSButton;
import app.support.UserBetaResponse;
import app.support.ZendeskTicketsIsValidTime;

import com.alsabex.selfcare.network.bills.data.BillsTimelineResponse;
import com.alsabex.selfcare.sweetner.circlesinfinite.view.UnlimitedRollOverFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function3;
import io.reactivex.functions.Predicate;

import help.faq.GetCategoriesResponse;
import help.faq.GetSectionsResponse;

import java.util.List;

import kotlin.Triple;

public final class BillsCallbacks implements Predicate, Function3, TabLayoutMediator.TabConfigurationStrategy, BiFunction {
    /**
     * Kind 0 reaches the default branch of test(), which checks for a banner.
     */
    public static final BillsCallbacks DEFAULT_PREDICATE = new BillsCallbacks(0);
    /**
     * Kind 1 selects the past-bills check in test().
     */
    public static final BillsCallbacks TIMELINE_PREDICATE = new BillsCallbacks(1);
    /**
     * Kinds 2, 3 and 4 also reach the default branch of test(); the apply methods ignore kind, so
     * every instance behaves the same there.
     */
    public static final BillsCallbacks TRIPLE_ZIP = new BillsCallbacks(2);
    public static final BillsCallbacks PAIR_ZIP = new BillsCallbacks(3);
    public static final BillsCallbacks PAIR_ZIP_ALT = new BillsCallbacks(4);

    // Selects which check test() performs
    public final int kind;

    public BillsCallbacks(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(final Object o, final Object o2, final Object o3) {
        final GetCategoriesResponse getCategoriesResponse = (GetCategoriesResponse) o;
        final GetSectionsResponse getSectionsResponse = (GetSectionsResponse) o2;
        final List list = (List) o3;
        FaqRepository faqRepository = FaqRepository.INSTANCE;
        Preconditions.checkNotNullParameter(getCategoriesResponse, "t1");
        Preconditions.checkNotNullParameter(getSectionsResponse, "t2");
        Preconditions.checkNotNullParameter(list, "t3");
        return new Triple(getCategoriesResponse.getCategories(), getSectionsResponse.getSections(), list);
    }

    @Override
    public final boolean test(final Object o) {
        boolean b = true;
        switch (this.kind) {
            // Handles kind 0 and every kind other than 1: the result is true only when the
            // timeline has a banner.
            default: {
                final BillsTimelineResponse billsTimelineResponse = (BillsTimelineResponse) o;
                Preconditions.checkNotNullParameter(billsTimelineResponse, "it");
                if (billsTimelineResponse.getBanner() == null) {
                    b = false;
                }
                return b;
            }
            case 1: {
                final BillsTimelineResponse billsTimelineResponse2 = (BillsTimelineResponse) o;
                Preconditions.checkNotNullParameter(billsTimelineResponse2, "it");
                final BillsTimelineResponse.PastBills pastBills = billsTimelineResponse2.getPastBills();
                // The null-safe read avoids dereferencing absent past bills; for example, a null
                // pastBills, a null list or a present but empty list all give false.
                if (((pastBills != null) ? pastBills.getList() : null) == null || billsTimelineResponse2.getPastBills().getList().isEmpty()) {
                    b = false;
                }
                return b;
            }
        }
    }

    @Override
    public final void onConfigureTab(final TabLayout.Tab tab, final int position) {
        final int defaultPosition = UnlimitedRollOverFragment.defaultPosition;
    }

    @Override
    public final Object apply(Object o, Object o2) {
        // Argument order matters: the first source must emit ZendeskTicketsIsValidTime and the
        // second UserBetaResponse, or the casts throw ClassCastException.
        return new CombinedBooleanShouldShowCSButton((ZendeskTicketsIsValidTime) o, (UserBetaResponse) o2);
    }
}
