/*
 * Turns the option checked in the floor radio group into its localized answer text and posts it to
 * the view model's getOsVersion LiveData, in the same way as the coverage listener.
 */
package diagnosis.listeners;

import android.content.Context;
import android.widget.RadioGroup;

import app.core.Preconditions;
import app.ralretor.RalreTorViewModel;

import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.v2.reportnetworkissues.view.ReportDiagnosisFragment;

import java.util.Objects;

public final class FloorCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final ReportDiagnosisFragment fragment;

    public FloorCheckedListener(ReportDiagnosisFragment reportDiagnosisFragment) {
        this.fragment = reportDiagnosisFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        ReportDiagnosisFragment reportDiagnosisFragment = this.fragment;
        int initialValue = ReportDiagnosisFragment.initialValue;
        Preconditions.checkNotNullParameter(reportDiagnosisFragment, "this$0");
        RalreTorViewModel viewModel = reportDiagnosisFragment.getViewModel();
        // requireContext throws if the fragment is not attached, so this listener must only fire
        // while it is.
        Context requireContext = reportDiagnosisFragment.requireContext();
        Preconditions.checkNotNullMessage(requireContext, "requireContext()");
        Objects.requireNonNull(viewModel);
        String answer;
        // Mapping: basement goes to option A, lower to option B and upper to option C. Any other
        // id, such as -1 after the group is cleared, becomes not_available.
        if (checkedId == R.id.basement) {
            answer = requireContext.getString(R.string.report_diagnosis_question3_optionA);
        } else if (checkedId == R.id.lower) {
            answer = requireContext.getString(R.string.report_diagnosis_question3_optionB);
        } else if (checkedId == R.id.upper) {
            answer = requireContext.getString(R.string.report_diagnosis_question3_optionC);
        } else {
            answer = requireContext.getString(R.string.not_available);
        }
        // Posted rather than set, so the LiveData update reaches observers after this callback
        // returns.
        viewModel.getOsVersion().postValue(answer);
    }
}
