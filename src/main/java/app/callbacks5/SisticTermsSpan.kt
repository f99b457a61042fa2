/*
 * A tappable text span on the event booking confirmation screen that opens the
 * sistic_terms_condition_url string in a web view.
 */
package app.callbacks5

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.animation.AppUtils
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.noncircles.ui.sistic.ui.EventBookConfirmationFragment

class SisticTermsSpan(val fragment: EventBookConfirmationFragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        AppUtils.openWebViewWithOptions(
            fragment.activity,
            fragment.getString(R.string.sistic_terms_condition_url),
            false,
            true
        )
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // The base span's styling stays; only the underline is removed.
        ds.isUnderlineText = false
    }
}
