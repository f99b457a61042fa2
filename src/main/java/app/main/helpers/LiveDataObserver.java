/*
 * Applies LiveData emissions to screens. Type 0 turns a survey emission into a single
 * NpsStartDialog on MainActivity. Type 1 sets the speed-test views of RalreTorFragment from the
 * test phase. The default type sets the views of ReportDiagnosisFragment from the run state. Types
 * 1 and the default each read the other value from the same view model, so they apply matching
 * rules for the status text and start animation. The view binding is re-read before every use, and
 * a null binding ends the call by throwing.
 */
package app.main.helpers;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.core.Preconditions;
import app.binding.OnboardingBinding;
import app.ralretor.RalreTorViewModel;
import app.survey2.SurveyHolder;

import com.alsabex.selfcare.v2.main.MainActivity;
import com.alsabex.selfcare.v2.nps.view.fragment.NpsStartDialog;
import com.alsabex.selfcare.v2.reportnetworkissues.view.RalreTorFragment;
import com.alsabex.selfcare.v2.reportnetworkissues.view.ReportDiagnosisFragment;

/**
 * One observer serves three owners, chosen by type. Type 0 takes a MainActivity with a survey id,
 * type 1 a RalreTorFragment with its view model, and any other a ReportDiagnosisFragment
 * with its view model. Owner, extra and emitted value are cast accordingly, so a mismatch throws
 * ClassCastException.
 */
public final class LiveDataObserver implements Observer {
    public final int type;
    public final Object owner;
    public final Object extra;
    public LiveDataObserver(Object obj, Object obj2, int i) {
        type = i;
        owner = obj;
        extra = obj2;
    }

    @Override
    public final void onChanged(Object t) {
        // GONE is the start animation's visibility whenever the conditions for showing it fail.
        int i = View.GONE;
        // Holds the commit identifier once the dialog transaction is committed; it stays null if
        // no fragment manager was available.
        Integer integer = null;
        switch (type) {
            case 0: {
                MainActivity this$0 = (MainActivity) owner;
                String surveyId = (String) extra;
                SurveyHolder configHolder = (SurveyHolder) t;
                Preconditions.checkNotNullParameter(this$0, "this$0");
                Preconditions.checkNotNullParameter(surveyId, "$surveyId");

                // Surveys reporting a maximum supported version above 1 are ignored: 2 returns
                // here, while 1 goes on.
                if (configHolder.getMaxSupportedVersion() > 1) {
                    return;
                }
                // Each published survey adds an observer; only the one of the survey loaded last acts.
                if (!surveyId.equals(this$0.npsViewModel.getValue().surveyId)) {
                    return;
                }

                // The survey id reaches the dialog as its "survey_id" argument.
                Bundle args = new Bundle();
                args.putString("survey_id", surveyId);
                // At most one dialog is created per activity, because npsStartDialog is set below
                // and not cleared in this code. If canShowDialog is false, the observer stays
                // attached, so a later emission can still show the dialog.
                if (this$0.canShowDialog() && this$0.npsStartDialog == null) {
                    NpsStartDialog it = new NpsStartDialog();
                    it.setArguments(args);
                    this$0.npsStartDialog = it;
                    // Once started, the survey's later states (its answers) don't start it again.
                    this$0.npsViewModel.getValue().getState().removeObserver(this);

                    FragmentManager childFragmentManager = this$0.getSupportFragmentManager();
                    if (childFragmentManager != null) {
                        FragmentTransaction supportFragmentTransaction = childFragmentManager.beginTransaction();
                        // The dialog is added under the tag NpsStartDialog, and commit schedules
                        // the transaction rather than running it at once.
                        supportFragmentTransaction.add(it, "NpsStartDialog");
                        integer = supportFragmentTransaction.commit();
                    }
                    // fails when there was no fragment manager to commit with
                    integer.intValue();
                    return;
                }

                return;
            }
            case 1: {
                RalreTorFragment this$02 = (RalreTorFragment) owner;
                RalreTorViewModel this$03 = (RalreTorViewModel) extra;
                RalreTorViewModel.SpeedTestPhase speedTestPhase = (RalreTorViewModel.SpeedTestPhase) t;
                int i2 = RalreTorFragment.defaultCode;
                Preconditions.checkNotNullParameter(this$02, "this$0");
                Preconditions.checkNotNullParameter(this$03, "$this_apply");
                OnboardingBinding speedTestViewBinding = this$02.speedTestViewBinding;
                // If throwUninitialized returns, the throw null still ends the method, so no line
                // below runs on a null binding.
                if (speedTestViewBinding == null) {
                    Preconditions.throwUninitialized("speedTestViewBinding");
                    throw null;
                }
                // Each visibility comes from the phase, alone or with the run state. Traced
                // through: IdlePhase shows header and content, TestingPhase shows body and
                // content, CompletedPhase shows body, footer and content, and DeclinedPhase hides
                // all four.
                speedTestViewBinding.contentLayout.setVisibility(speedTestPhase instanceof RalreTorViewModel.SpeedTestPhase.DeclinedPhase ? View.GONE : View.VISIBLE);
                OnboardingBinding speedTestViewBinding2 = this$02.speedTestViewBinding;
                if (speedTestViewBinding2 == null) {
                    Preconditions.throwUninitialized("speedTestViewBinding");
                    throw null;
                }
                TextView textView = speedTestViewBinding2.footnoteText;
                RalreTorViewModel viewModel = this$02.getViewModel();
                // The phase is checked non-null only here; the earlier instanceof tests are simply
                // false for null.
                Preconditions.checkNotNullValue(speedTestPhase, "it");
                // The footnote shows the string whose resource id the view model picks for this
                // phase.
                textView.setText(this$02.getString(viewModel.titleResId(speedTestPhase)));
                OnboardingBinding speedTestViewBinding3 = this$02.speedTestViewBinding;
                if (speedTestViewBinding3 == null) {
                    Preconditions.throwUninitialized("speedTestViewBinding");
                    throw null;
                }
                TextView textView2 = speedTestViewBinding3.statusText;
                boolean z = speedTestPhase instanceof RalreTorViewModel.SpeedTestPhase.CompletedPhase;
                // The status text shows unless the phase is CompletedPhase, or is TestingPhase
                // while the run state is PendingState. For example, TestingPhase with RunningState
                // shows it, and TestingPhase with PendingState hides it. The values 0 and 8 are
                // VISIBLE and GONE.
                textView2.setVisibility(!z
                        && (!(speedTestPhase instanceof RalreTorViewModel.SpeedTestPhase.TestingPhase) || !(this$03.getSpeedTestRunState().getValue() instanceof RalreTorViewModel.SpeedTestRunState.PendingState)) ? 0 : 8);
                OnboardingBinding speedTestViewBinding4 = this$02.speedTestViewBinding;
                if (speedTestViewBinding4 == null) {
                    Preconditions.throwUninitialized("speedTestViewBinding");
                    throw null;
                }
                speedTestViewBinding4.headerLayout.setVisibility(speedTestPhase instanceof RalreTorViewModel.SpeedTestPhase.IdlePhase ? View.VISIBLE : View.GONE);
                OnboardingBinding speedTestViewBinding5 = this$02.speedTestViewBinding;
                if (speedTestViewBinding5 == null) {
                    Preconditions.throwUninitialized("speedTestViewBinding");
                    throw null;
                }
                speedTestViewBinding5.bodyLayout.setVisibility(!(speedTestPhase instanceof RalreTorViewModel.SpeedTestPhase.TestingPhase) && !z ? View.GONE : View.VISIBLE);
                OnboardingBinding speedTestViewBinding6 = this$02.speedTestViewBinding;
                if (speedTestViewBinding6 == null) {
                    Preconditions.throwUninitialized("speedTestViewBinding");
                    throw null;
                }
                speedTestViewBinding6.footerLayout.setVisibility(z ? View.VISIBLE : View.GONE);
                OnboardingBinding speedTestViewBinding7 = this$02.speedTestViewBinding;
                if (speedTestViewBinding7 == null) {
                    Preconditions.throwUninitialized("speedTestViewBinding");
                    throw null;
                }
                // The end animation's visibility comes straight from the view model's rule for
                // this phase.
                speedTestViewBinding7.endAnimation.setVisibility(this$03.visibilityFor(speedTestPhase));
                OnboardingBinding speedTestViewBinding8 = this$02.speedTestViewBinding;
                if (speedTestViewBinding8 == null) {
                    Preconditions.throwUninitialized("speedTestViewBinding");
                    throw null;
                }
                // The start animation shows only for CompletedPhase with run state IdleState;
                // otherwise it is GONE.
                speedTestViewBinding8.startAnimation.setVisibility(z && this$03.getSpeedTestRunState().getValue() instanceof RalreTorViewModel.SpeedTestRunState.IdleState ? View.VISIBLE : i);
                return;
            }
            default: {
                ReportDiagnosisFragment this$0_s = (ReportDiagnosisFragment) owner;
                RalreTorViewModel viewModel = (RalreTorViewModel) extra;
                RalreTorViewModel.SpeedTestRunState speedTestRunState = (RalreTorViewModel.SpeedTestRunState) t;
                int i3 = ReportDiagnosisFragment.initialValue;
                Preconditions.checkNotNullParameter(this$0_s, "this$0");
                Preconditions.checkNotNullParameter(viewModel, "$this_apply");
                // RunningState swaps the footnote for the description text; every other state,
                // including null, shows the footnote and hides the description.
                if (speedTestRunState instanceof RalreTorViewModel.SpeedTestRunState.RunningState) {
                    OnboardingBinding speedTestViewBinding = this$0_s.speedTestViewBinding;
                    if (speedTestViewBinding == null) {
                        Preconditions.throwUninitialized("speedTestViewBinding");
                        throw null;
                    }
                    speedTestViewBinding.footnoteText.setVisibility(View.GONE);
                    OnboardingBinding speedTestViewBinding2 = this$0_s.speedTestViewBinding;
                    if (speedTestViewBinding2 == null) {
                        Preconditions.throwUninitialized("speedTestViewBinding");
                        throw null;
                    }
                    speedTestViewBinding2.descriptionText.setVisibility(View.VISIBLE);
                } else {
                    OnboardingBinding speedTestViewBinding = this$0_s.speedTestViewBinding;
                    if (speedTestViewBinding == null) {
                        Preconditions.throwUninitialized("speedTestViewBinding");
                        throw null;
                    }
                    speedTestViewBinding.footnoteText.setVisibility(View.VISIBLE);
                    OnboardingBinding speedTestViewBinding2 = this$0_s.speedTestViewBinding;
                    if (speedTestViewBinding2 == null) {
                        Preconditions.throwUninitialized("speedTestViewBinding");
                        throw null;
                    }
                    speedTestViewBinding2.descriptionText.setVisibility(View.GONE);
                }
                OnboardingBinding speedTestViewBinding3_s = this$0_s.speedTestViewBinding;
                if (speedTestViewBinding3_s == null) {
                    Preconditions.throwUninitialized("speedTestViewBinding");
                    throw null;
                }
                // Hidden only for PendingState while the phase is TestingPhase; unlike the phase
                // observer, a CompletedPhase does not hide it here.
                speedTestViewBinding3_s.statusText.setVisibility(speedTestRunState instanceof RalreTorViewModel.SpeedTestRunState.PendingState && viewModel.getSpeedTestPhase().getValue() instanceof RalreTorViewModel.SpeedTestPhase.TestingPhase ? View.GONE : View.VISIBLE);
                OnboardingBinding speedTestViewBinding4_s = this$0_s.speedTestViewBinding;
                if (speedTestViewBinding4_s == null) {
                    Preconditions.throwUninitialized("speedTestViewBinding");
                    throw null;
                }
                // Same rule as the phase observer: visible only for IdleState with phase
                // CompletedPhase, otherwise GONE.
                speedTestViewBinding4_s.startAnimation.setVisibility(speedTestRunState instanceof RalreTorViewModel.SpeedTestRunState.IdleState && viewModel.getSpeedTestPhase().getValue() instanceof RalreTorViewModel.SpeedTestPhase.CompletedPhase ? View.VISIBLE : i);
                return;
            }
        }
    }
}
