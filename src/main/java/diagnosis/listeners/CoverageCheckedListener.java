/*
 * Turns the option checked in the coverage radio group into its localized answer text and posts it
 * to the view model's getDeviceModel LiveData.
 */
package diagnosis.listeners;

import android.content.Context;
import android.widget.RadioGroup;

import app.core.Preconditions;
import app.ralretor.RalreTorViewModel;

import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.v2.reportnetworkissues.view.ReportDiagnosisFragment;

import java.util.Objects;

public final class CoverageCheckedListener implements RadioGroup.OnCheckedChangeListener {
  public final ReportDiagnosisFragment fragment;

  @Override
  public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
    ReportDiagnosisFragment reportDiagnosisFragment = CoverageCheckedListener.this.fragment;
    int initialValue = ReportDiagnosisFragment.initialValue;
    Preconditions.checkNotNullParameter(reportDiagnosisFragment, "this$0");
    RalreTorViewModel viewModel = reportDiagnosisFragment.getViewModel();
    Context requireContext = reportDiagnosisFragment.requireContext();
    Preconditions.checkNotNullMessage(requireContext, "requireContext()");
    Objects.requireNonNull(viewModel);
    String answer;
    // Mapping: both goes to option C, indoors to option A and outdoors to option B. Any other id,
    // including -1 when the group is cleared, becomes not_available.
    if (checkedId == R.id.both) {
      answer = requireContext.getString(R.string.report_diagnosis_question2_optionC);
    } else if (checkedId == R.id.indoors) {
      answer = requireContext.getString(R.string.report_diagnosis_question2_optionA);
    } else if (checkedId == R.id.outdoors) {
      answer = requireContext.getString(R.string.report_diagnosis_question2_optionB);
    } else {
      answer = requireContext.getString(R.string.not_available);
    }
    // postValue hands the value to the main thread asynchronously, so observers see it after this
    // callback returns rather than during it.
    viewModel.getDeviceModel().postValue(answer);
  }

  public CoverageCheckedListener(ReportDiagnosisFragment fragment) {
    this.fragment = fragment;
  }

}
