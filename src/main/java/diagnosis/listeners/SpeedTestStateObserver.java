/*
 * Observes the speed test phase and sets the visibility of each part of ReportDiagnosisFragment's
 * speed test view, combining the phase with the current run state read from the view model. The
 * run state is read through getValue rather than observed here, so a run-state change alone does
 * not rerun these rules. Each step rereads speedTestViewBinding and calls throwUninitialized when
 * it is null.
 */
package diagnosis.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.binding.OnboardingBinding;
import app.core.Preconditions;
import app.ralretor.RalreTorViewModel;

import com.alsabex.selfcare.v2.reportnetworkissues.view.ReportDiagnosisFragment;

public final class SpeedTestStateObserver implements Observer {
    public final ReportDiagnosisFragment fragment;
    public final RalreTorViewModel viewModel;

    public SpeedTestStateObserver(ReportDiagnosisFragment reportDiagnosisFragment, RalreTorViewModel ralreTorViewModel) {
        this.fragment = reportDiagnosisFragment;
        this.viewModel = ralreTorViewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        ReportDiagnosisFragment reportDiagnosisFragment = this.fragment;
        RalreTorViewModel ralreTorViewModel = this.viewModel;
        // The cast accepts only SpeedTestPhase values, so the observer must be registered on a
        // LiveData of that type.
        RalreTorViewModel.SpeedTestPhase speedTestPhase = (RalreTorViewModel.SpeedTestPhase) obj;
        int initialValue = ReportDiagnosisFragment.initialValue;
        Preconditions.checkNotNullParameter(reportDiagnosisFragment, "this$0");
        Preconditions.checkNotNullParameter(ralreTorViewModel, "$this_apply");
        OnboardingBinding contentBinding = reportDiagnosisFragment.speedTestViewBinding;
        if (contentBinding != null) {
            boolean completed = false;
            // Only DeclinedPhase hides the content; every other phase shows it.
            contentBinding.contentLayout.setVisibility(speedTestPhase instanceof RalreTorViewModel.SpeedTestPhase.DeclinedPhase ? View.GONE : View.VISIBLE);
            OnboardingBinding footnoteBinding = reportDiagnosisFragment.speedTestViewBinding;
            if (footnoteBinding != null) {
                TextView textView = footnoteBinding.footnoteText;
                RalreTorViewModel currentViewModel = reportDiagnosisFragment.getViewModel();
                Preconditions.checkNotNullMessage(speedTestPhase, "it");
                // The footnote text comes from titleResId for the phase, looked up through the
                // fragment's current view model rather than the captured one.
                textView.setText(reportDiagnosisFragment.getString(currentViewModel.titleResId(speedTestPhase)));
                OnboardingBinding statusBinding = reportDiagnosisFragment.speedTestViewBinding;
                if (statusBinding != null) {
                    // Starts VISIBLE and is switched to GONE below unless the phase is
                    // CompletedPhase and the run state is IdleState.
                    int startVisibility = View.VISIBLE;
                    // Hidden when the phase is CompletedPhase, or when it is TestingPhase while
                    // the run state is PendingState; a null run state counts as not pending.
                    statusBinding.statusText.setVisibility(((speedTestPhase instanceof RalreTorViewModel.SpeedTestPhase.CompletedPhase) || ((speedTestPhase instanceof RalreTorViewModel.SpeedTestPhase.TestingPhase) && (ralreTorViewModel.getSpeedTestRunState().getValue() instanceof RalreTorViewModel.SpeedTestRunState.PendingState))) ? View.GONE : View.VISIBLE);
                    OnboardingBinding headerBinding = reportDiagnosisFragment.speedTestViewBinding;
                    if (headerBinding != null) {
                        // The header shows only in IdlePhase, the body in TestingPhase or
                        // CompletedPhase, and the footer only in CompletedPhase.
                        headerBinding.headerLayout.setVisibility(speedTestPhase instanceof RalreTorViewModel.SpeedTestPhase.IdlePhase ? View.VISIBLE : View.GONE);
                        OnboardingBinding bodyBinding = reportDiagnosisFragment.speedTestViewBinding;
                        if (bodyBinding != null) {
                            // Worked case: TestingPhase with PendingState gives content shown,
                            // status hidden, header hidden, body shown, footer hidden and start
                            // animation hidden.
                            bodyBinding.bodyLayout.setVisibility((!(speedTestPhase instanceof RalreTorViewModel.SpeedTestPhase.TestingPhase) && !(speedTestPhase instanceof RalreTorViewModel.SpeedTestPhase.CompletedPhase)) ? View.GONE : View.VISIBLE);
                            OnboardingBinding footerBinding = reportDiagnosisFragment.speedTestViewBinding;
                            if (footerBinding != null) {
                                footerBinding.footerLayout.setVisibility(speedTestPhase instanceof RalreTorViewModel.SpeedTestPhase.CompletedPhase ? View.VISIBLE : View.GONE);
                                OnboardingBinding endBinding = reportDiagnosisFragment.speedTestViewBinding;
                                if (endBinding != null) {
                                    // The end animation's visibility is chosen entirely by the
                                    // view model's visibilityFor.
                                    endBinding.endAnimation.setVisibility(ralreTorViewModel.visibilityFor(speedTestPhase));
                                    OnboardingBinding startBinding = reportDiagnosisFragment.speedTestViewBinding;
                                    if (startBinding != null) {
                                        if (speedTestPhase instanceof RalreTorViewModel.SpeedTestPhase.CompletedPhase) {
                                            completed = true;
                                        }
                                        // CompletedPhase with IdleState keeps the start animation
                                        // visible. CompletedPhase with PendingState, or
                                        // TestingPhase with any run state, hides it.
                                        if (!completed || !(ralreTorViewModel.getSpeedTestRunState().getValue() instanceof RalreTorViewModel.SpeedTestRunState.IdleState)) {
                                            startVisibility = View.GONE;
                                        }
                                        startBinding.startAnimation.setVisibility(startVisibility);
                                        return;
                                    }
                                    Preconditions.throwUninitialized("speedTestViewBinding");
                                    throw null;
                                }
                                Preconditions.throwUninitialized("speedTestViewBinding");
                                throw null;
                            }
                            Preconditions.throwUninitialized("speedTestViewBinding");
                            throw null;
                        }
                        Preconditions.throwUninitialized("speedTestViewBinding");
                        throw null;
                    }
                    Preconditions.throwUninitialized("speedTestViewBinding");
                    throw null;
                }
                Preconditions.throwUninitialized("speedTestViewBinding");
                throw null;
            }
            Preconditions.throwUninitialized("speedTestViewBinding");
            throw null;
        }
        Preconditions.throwUninitialized("speedTestViewBinding");
        throw null;
    }
}
