/*
 * A clickable text span that, when tapped, records a click on the other-suggestions resource in
 * the click-stream tracker and then pushes a code onto the view model's finish subject.
 */
package diagnosis.listeners

import android.text.style.ClickableSpan
import android.view.View
import app.instrumentation.ClickStreamTracker
import app.measurement.AppUtils
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.reportnetworkissues.view.RalreTorFragment

class OtherSuggestionsSpan(val fragment: RalreTorFragment) : ClickableSpan() {

    override fun onClick(view: View) {
        // The click is tracked before the finish signal is emitted.
        ClickStreamTracker.trackResource(
            R.string.network_diagnosis_other_suggestions,
            ViewIdentifierType.uuid,
            UserAction.click,
            continuations = listOf(R.string.network_diagnosis_page_id)
        )
        this.fragment.viewModel.finishSubject.onNext(2058)
    }
}
