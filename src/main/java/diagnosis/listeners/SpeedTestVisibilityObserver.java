/*
 * Observes the speed test run state and updates RalreTorFragment's speed test view. CompletedState
 * swaps the footnote for the description, and the status text and start animation are decided from
 * the run state together with the current phase read from the view model. Each step rereads
 * speedTestViewBinding and calls throwUninitialized when it is null.
 */
package diagnosis.listeners;

import android.view.View;
import androidx.lifecycle.Observer;

import app.binding.OnboardingBinding;
import app.core.Preconditions;
import app.ralretor.RalreTorViewModel;

import com.alsabex.selfcare.v2.reportnetworkissues.view.RalreTorFragment;

public final class SpeedTestVisibilityObserver implements Observer {
  public final RalreTorFragment fragment;
  public final RalreTorViewModel viewModel;

  public SpeedTestVisibilityObserver(RalreTorFragment ralreTorFragment, RalreTorViewModel ralreTorViewModel) {
    this.fragment = ralreTorFragment;
    this.viewModel = ralreTorViewModel;
  }

  @Override
  public final void onChanged(Object obj) {
    RalreTorFragment ralreTorFragment = this.fragment;
    RalreTorViewModel ralreTorViewModel = this.viewModel;
    // The phase is read with getValue, not observed, so this observer reacts only to run-state
    // changes.
    RalreTorViewModel.SpeedTestRunState speedTestRunState = (RalreTorViewModel.SpeedTestRunState) obj;
    int diagnosisCode = RalreTorFragment.defaultCode;
    Preconditions.checkNotNullParameter(ralreTorFragment, "this$0");
    Preconditions.checkNotNullParameter(ralreTorViewModel, "$this_apply");
    // Only CompletedState shows the description; every other run state, including a null one,
    // shows the footnote instead.
    if (speedTestRunState instanceof RalreTorViewModel.SpeedTestRunState.CompletedState) {
      OnboardingBinding footnoteBinding = ralreTorFragment.speedTestViewBinding;
      if (footnoteBinding != null) {
        footnoteBinding.footnoteText.setVisibility(View.GONE);
        OnboardingBinding descriptionBinding = ralreTorFragment.speedTestViewBinding;
        if (descriptionBinding != null) {
          descriptionBinding.descriptionText.setVisibility(View.VISIBLE);
        } else {
          Preconditions.throwUninitialized("speedTestViewBinding");
          throw null;
        }
      } else {
        Preconditions.throwUninitialized("speedTestViewBinding");
        throw null;
      }
    } else {
      OnboardingBinding footnoteBinding = ralreTorFragment.speedTestViewBinding;
      if (footnoteBinding != null) {
        footnoteBinding.footnoteText.setVisibility(View.VISIBLE);
        OnboardingBinding descriptionBinding = ralreTorFragment.speedTestViewBinding;
        if (descriptionBinding != null) {
          descriptionBinding.descriptionText.setVisibility(View.GONE);
        } else {
          Preconditions.throwUninitialized("speedTestViewBinding");
          throw null;
        }
      } else {
        Preconditions.throwUninitialized("speedTestViewBinding");
        throw null;
      }
    }
    OnboardingBinding statusBinding = ralreTorFragment.speedTestViewBinding;
    if (statusBinding != null) {
      // Hidden only when the run state is PendingState and the phase is TestingPhase; a null phase
      // counts as not testing, so the status stays visible.
      statusBinding.statusText.setVisibility(((speedTestRunState instanceof RalreTorViewModel.SpeedTestRunState.PendingState) && (ralreTorViewModel.getSpeedTestPhase().getValue() instanceof RalreTorViewModel.SpeedTestPhase.TestingPhase)) ? View.GONE : View.VISIBLE);
      OnboardingBinding animationBinding = ralreTorFragment.speedTestViewBinding;
      if (animationBinding != null) {
        // Visible only when the run state is IdleState and the phase is CompletedPhase; for
        // example, IdleState with TestingPhase hides it.
        animationBinding.startAnimation.setVisibility((!(speedTestRunState instanceof RalreTorViewModel.SpeedTestRunState.IdleState) || !(ralreTorViewModel.getSpeedTestPhase().getValue() instanceof RalreTorViewModel.SpeedTestPhase.CompletedPhase)) ? View.GONE : View.VISIBLE);
        return;
      }
      Preconditions.throwUninitialized("speedTestViewBinding");
      throw null;
    }
    Preconditions.throwUninitialized("speedTestViewBinding");
    throw null;
  }
}
