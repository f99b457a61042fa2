/*
 * Bundles three LiveData observers that each update two captured objects, chosen by `caseId`.
 * `first` and `second` are cast per case, to a progress bar and fragment, two buttons, or a
 * fragment and its view model. The last case formats a speed reading and asks the view model for
 * its rating text and colour.
 */
package app.observers2;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.internal.Intrinsics;
import app.binding.OnboardingBinding;
import app.ralretor.RalreTorViewModel;

import com.alsabex.selfcare.tellelin.TelleLinFragment;
import com.alsabex.selfcare.sweetner.circlesinfinite.view.CirclesInfiniteDeactivateFragment;
import com.alsabex.selfcare.v2.reportnetworkissues.view.ReportDiagnosisFragment;

import java.util.Arrays;

public final class ViewUpdateObserver implements Observer {
    /**
     * 0 and 1 pick the first two cases; any other value runs the speed-reading branch.
     */
    public final int caseId;
    /**
     * Cast per case, so the pair passed at construction must match the `caseId` types.
     */
    public final Object first;
    public final Object second;

    public ViewUpdateObserver(Object first, Object second, int caseId) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.caseId) {
            case 0:
                ProgressBar progressBar = (ProgressBar) this.first;
                TelleLinFragment this$0 = (TelleLinFragment) this.second;
                Integer visibility = (Integer) obj;
                int telleLinDefault = TelleLinFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                if (visibility == null) {
                    // A null visibility is treated as View.GONE, so the bar is hidden instead
                    // of left as it was.
                    visibility = View.GONE;
                }
                progressBar.setVisibility(visibility.intValue());
                SwipeRefreshLayout swipeRefreshLayout = this$0.refreshView;
                if (swipeRefreshLayout != null) {
                    // Any visibility update also stops the pull-to-refresh spinner; a refresh view
                    // not yet assigned throws.
                    swipeRefreshLayout.setRefreshing(false);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("refreshView");
                    throw null;
                }
            case 1:
                TextView btnDeactivate = (TextView) this.first;
                TextView btnDowngrade = (TextView) this.second;
                Boolean allTermsAccepted = (Boolean) obj;
                int deactivateDefault = CirclesInfiniteDeactivateFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(btnDeactivate, "$btnDeactivate");
                Intrinsics.checkNotNullParameter(btnDowngrade, "$btnDowngrade");
                Intrinsics.checkNotNullExpressionValue(allTermsAccepted, "allTermsAccepted");
                btnDeactivate.setEnabled(allTermsAccepted.booleanValue());
                // Both buttons follow one flag, so they are enabled or disabled together; a null
                // flag throws at the check above.
                btnDowngrade.setEnabled(allTermsAccepted.booleanValue());
                return;
            default:
                ReportDiagnosisFragment reportFragment = (ReportDiagnosisFragment) this.first;
                RalreTorViewModel viewModel = (RalreTorViewModel) this.second;
                Float f = (Float) obj;
                int reportDefault = ReportDiagnosisFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(reportFragment, "this$0");
                Intrinsics.checkNotNullParameter(viewModel, "$this_apply");
                OnboardingBinding onboardingBinding = reportFragment.speedTestViewBinding;
                if (onboardingBinding != null) {
                    TextView textView = onboardingBinding.titleText;
                    String str = "-";
                    // A null reading shows "-" and leaves the rating text and colour as they
                    // were.
                    if (f != null) {
                        // A reading of 3.14159 becomes "3.14". `String.format` uses the default
                        // locale, so the decimal separator may be a comma.
                        str = String.format("%.2f", Arrays.copyOf(new Object[]{f}, 1));
                        Intrinsics.checkNotNullExpressionValue(str, "format(format, *args)");
                    }
                    textView.setText(str);
                    if (f == null) {
                        return;
                    }
                    OnboardingBinding ratingBinding = reportFragment.speedTestViewBinding;
                    if (ratingBinding != null) {
                        TextView ratingView = ratingBinding.dateText;
                        Intrinsics.checkNotNullExpressionValue(f, "it");
                        // The view model maps the reading to a string resource, and the fragment
                        // resolves it to text.
                        ratingView.setText(reportFragment.getString(viewModel.ratingTextResId(f.floatValue())));
                        OnboardingBinding colorBinding = reportFragment.speedTestViewBinding;
                        if (colorBinding != null) {
                            // setTextColor takes a colour value, so the view model's resource id is
                            // resolved first.
                            colorBinding.dateText.setTextColor(reportFragment.getResources().getColor(viewModel.ratingColorResId(f.floatValue())));
                            return;
                        } else {
                            // The binding is read again before each use, and each read throws if
                            // it has been cleared.
                            Intrinsics.throwUninitializedPropertyAccessException("speedTestViewBinding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("speedTestViewBinding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("speedTestViewBinding");
                    throw null;
                }
        }
    }
}
