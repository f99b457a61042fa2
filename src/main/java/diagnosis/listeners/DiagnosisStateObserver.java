/*
 * Observes NextActionState changes for RalreTorFragment and updates its completion view binding,
 * with kind picking one of two behaviours. Kind 0 sets the footer text: a clickable error line for
 * ContinueAction and the plain success title otherwise. Any other kind shows or hides the
 * completion layout and switches the icon, the title and the exit button text between retry and
 * non-retry states. Every access rereads completionViewBinding and calls throwUninitialized when
 * it is null.
 */
package diagnosis.listeners;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.binding.CompletionBindingBase;
import app.core.Preconditions;
import app.measurement.AppUtils;
import app.ralretor.RalreTorViewModel;

import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.v2.reportnetworkissues.view.RalreTorFragment;

public final class DiagnosisStateObserver implements Observer {
  public final int kind;
  public final RalreTorFragment fragment;

  /**
   * Kind 0 selects the footer-text behaviour, and any other value selects the layout behaviour.
   */
  public DiagnosisStateObserver(RalreTorFragment ralreTorFragment, int kind) {
    this.kind = kind;
    this.fragment = ralreTorFragment;
  }

  @Override
  public final void onChanged(Object obj) {
    switch (this.kind) {
      case 0:
        RalreTorFragment ralreTorFragment = this.fragment;
        RalreTorViewModel.NextActionState nextActionState = (RalreTorViewModel.NextActionState) obj;
        int code = RalreTorFragment.defaultCode;
        Preconditions.checkNotNullParameter(ralreTorFragment, "this$0");
        // The state must be non-null here; the check fails before any view is touched.
        Preconditions.checkNotNullMessage(nextActionState, "state");
        CompletionBindingBase completionBindingBase = ralreTorFragment.completionViewBinding;
        if (completionBindingBase != null) {
          TextView textView = completionBindingBase.footerText;
          // LinkMovementMethod makes the clickable span in the text respond to taps; without it
          // the link would render but do nothing.
          textView.setMovementMethod(LinkMovementMethod.getInstance());
          // For example, ContinueAction gives the error title with the link text wired to
          // OtherSuggestionsSpan, while RetryAction, HiddenAction or any other state gives the
          // success title.
          textView.setText(nextActionState instanceof RalreTorViewModel.NextActionState.ContinueAction ? AppUtils.buildClickableSpannable(textView.getContext(), R.string.network_diagnosis_completion_title_error, R.string.network_diagnosis_completion_title_link, new OtherSuggestionsSpan(ralreTorFragment)) : ralreTorFragment.getString(R.string.network_diagnosis_completion_title_success));
          return;
        }
        Preconditions.throwUninitialized("completionViewBinding");
        throw null;
      default:
        // This branch does not check the state for null before its instanceof tests, so a null
        // state counts as neither HiddenAction nor RetryAction.
        RalreTorFragment diagnosisFragment = this.fragment;
        RalreTorViewModel.NextActionState actionState = (RalreTorViewModel.NextActionState) obj;
        int defaultCode = RalreTorFragment.defaultCode;
        Preconditions.checkNotNullParameter(diagnosisFragment, "this$0");
        CompletionBindingBase rootBinding = diagnosisFragment.completionViewBinding;
        if (rootBinding != null) {
          // HiddenAction hides the whole completion layout,
          // but the other views below are still updated.
          rootBinding.rootLayout.setVisibility(Boolean.valueOf(actionState instanceof RalreTorViewModel.NextActionState.HiddenAction).booleanValue() ? View.GONE : View.VISIBLE);
          // RetryAction shows the icon and title and labels the button with the awesome string.
          // Every other state, HiddenAction included, hides both and uses the exit string.
          if (actionState instanceof RalreTorViewModel.NextActionState.RetryAction) {
            CompletionBindingBase iconBinding = diagnosisFragment.completionViewBinding;
            if (iconBinding == null) {
              Preconditions.throwUninitialized("completionViewBinding");
              throw null;
            }
            iconBinding.completionIcon.setVisibility(View.VISIBLE);
            CompletionBindingBase titleBinding = diagnosisFragment.completionViewBinding;
            if (titleBinding == null) {
              Preconditions.throwUninitialized("completionViewBinding");
              throw null;
            }
            titleBinding.titleText.setVisibility(View.VISIBLE);
            CompletionBindingBase exitBinding = diagnosisFragment.completionViewBinding;
            if (exitBinding != null) {
              exitBinding.exitButton.setText(diagnosisFragment.getString(R.string.network_diagnosis_completion_awesome));
              return;
            } else {
              Preconditions.throwUninitialized("completionViewBinding");
              throw null;
            }
          } else {
            CompletionBindingBase iconBinding = diagnosisFragment.completionViewBinding;
            if (iconBinding == null) {
              Preconditions.throwUninitialized("completionViewBinding");
              throw null;
            }
            iconBinding.completionIcon.setVisibility(View.GONE);
            CompletionBindingBase titleBinding = diagnosisFragment.completionViewBinding;
            if (titleBinding == null) {
              Preconditions.throwUninitialized("completionViewBinding");
              throw null;
            }
            titleBinding.titleText.setVisibility(View.GONE);
            CompletionBindingBase exitBinding = diagnosisFragment.completionViewBinding;
            if (exitBinding != null) {
              exitBinding.exitButton.setText(diagnosisFragment.getString(R.string.network_diagnosis_completion_exit));
              return;
            } else {
              Preconditions.throwUninitialized("completionViewBinding");
              throw null;
            }
          }
        } else {
          Preconditions.throwUninitialized("completionViewBinding");
          throw null;
        }
    }
  }

}
