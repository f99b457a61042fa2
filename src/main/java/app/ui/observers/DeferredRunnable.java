/*
 * Executes one of several small UI tasks, chosen by index, against a target object that run casts
 * to the type that branch expects. Branch 0 scrolls the movies screen to the current page's card
 * and then posts DelayedRunnable with index 0, which animates that card 500 ms later. The other
 * branches focus a password field, open a survey link, show a promo dialog, hide poll shimmers or
 * open a dashboard page. Each index must be paired with a target of its matching type, or run
 * fails with a ClassCastException.
 */
package app.ui.observers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import analytics.AnalyticsTracker;
import app.animation.ViewUtils;
import app.quanovex.viewholder.PollMoviesViewHolder;

import com.alsabex.selfcare.discover.movies.MoviesDiscoverFragment;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.activity.BillPDFViewActivity;
import com.alsabex.selfcare.ui.fragment.ApplyPromoCodeFragment;
import com.alsabex.selfcare.ui.fragment.BaseFragment;
import com.alsabex.selfcare.v2.main.LegacyDashboardActivity;

/** Shared runnable; {@code index} selects which screen's task runs. */
public final class DeferredRunnable implements Runnable {

    /**
     * Indexes 0 to 4 have their own branches, and any other value falls through to the dashboard
     * branch.
     */
    public final int index;

    /**
     * Kept as Object so that one class can serve every branch; run downcasts it.
     */
    public final Object target;

    public DeferredRunnable(Object obj, int index) {
        this.index = index;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                MoviesDiscoverFragment moviesDiscoverFragment = (MoviesDiscoverFragment) this.target;
                int requestCode = MoviesDiscoverFragment.DEFAULT_INDEX;
                ViewGroup viewGroup = moviesDiscoverFragment.movieRecyclerView;
                // getChildAt returns null for a position with no attached child, so the scroll is
                // skipped when the page's card is not laid out.
                if (viewGroup.getChildAt(moviesDiscoverFragment.getPageIndex()) != null) {
                    ViewGroup recyclerViewForOffset = moviesDiscoverFragment.movieRecyclerView;
                    float listY = recyclerViewForOffset.getY();
                    ViewGroup recyclerViewForChild = moviesDiscoverFragment.movieRecyclerView;
                    // A child's Y is relative to the recycler, so the recycler's own Y is added to
                    // get the offset inside the scroll content: a recycler at 300 with a child at
                    // 120 scrolls to 420, truncated to int.
                    float childY = recyclerViewForChild.getChildAt(moviesDiscoverFragment.getPageIndex()).getY() + listY;
                    NestedScrollView nestedScrollView = moviesDiscoverFragment.nestedScrollView;
                    nestedScrollView.scrollTo(0, (int) childY);
                }
                // Posted even when the scroll was skipped, because DelayedRunnable checks the
                // child for null itself.
                moviesDiscoverFragment.mainHandler.postDelayed(new DelayedRunnable(moviesDiscoverFragment, 0), 500L);
                moviesDiscoverFragment.setUpcoming(false);
                return;
            case 1:
                BillPDFViewActivity billPDFViewActivity = (BillPDFViewActivity) this.target;
                int defaultCode = BillPDFViewActivity.DEFAULT_CODE;
                ViewUtils.showKeyboard(billPDFViewActivity.getPasswordInput());
                return;
            case 2:
                Context context = (Context) this.target;
                // Opens the string resource's URL with ACTION_VIEW; startActivity throws
                // ActivityNotFoundException if no app can handle it, and the tracking call then
                // does not run.
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(context.getString(R.string.circles_switch_termination_survey_url))));
                AnalyticsTracker.trackEvent("circelsSwitchTerminationFeedbackTapped", "Acme Plan", "Termination Answer Feedback", "", 0);
                return;
            case 3:
                BaseFragment applyPromoCodeFragment = (ApplyPromoCodeFragment) this.target;
                applyPromoCodeFragment.showDelightDialog("Promo-Code", true, false);
                return;
            case 4:
                PollMoviesViewHolder pollMoviesViewHolder = (PollMoviesViewHolder) this.target;
                PollMoviesViewHolder.Companion pollCompanion = PollMoviesViewHolder.Companion;
                // Both overlays are hidden together.
                pollMoviesViewHolder.getPollViews().getView().getShimmerLayoutDope().setVisibility(View.GONE);
                pollMoviesViewHolder.getPollViews().getView().getShimmerLayoutNope().setVisibility(View.GONE);
                return;
            default:
                LegacyDashboardActivity legacyDashboardActivity = (LegacyDashboardActivity) this.target;
                int initialCode = LegacyDashboardActivity.INITIAL_CODE;
                // Asks the dashboard activity to build the page for this fixed code.
                legacyDashboardActivity.createPageFragment(2014, true);
                return;
        }
    }
}
