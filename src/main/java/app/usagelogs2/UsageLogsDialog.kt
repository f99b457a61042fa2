/*
 * Dialog that shows four text values from its fragment arguments. getContentLayoutRes supplies the
 * layout, and onContentInflated then binds the views and fills them.
 */
package app.usagelogs2

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.click.BaseDiscoverDialog
import com.alsabex.selfcare.id.R

class UsageLogsDialog : BaseDiscoverDialog() {

    private lateinit var usageType: TextView
    private lateinit var usageStart: TextView
    private lateinit var usageEnd: TextView
    private lateinit var usageEmail: TextView

    override fun getContentLayoutRes(): Int {
        return R.layout.dialog_usage_logs
    }

    /**
     * The lateinit views are set here, so they can't be read before the content has been inflated.
     */
    override fun onContentInflated(view: View) {
        usageType = view.findViewById(R.id.usage_type)
        usageStart = view.findViewById(R.id.usage_start)
        usageEnd = view.findViewById(R.id.usage_end)
        usageEmail = view.findViewById(R.id.usage_email)

        // With no arguments bundle or a missing key, the text is set to null, which a TextView
        // displays as empty.
        usageType.text = arguments?.getString("usage_type")
        usageStart.text = arguments?.getString("start_date")
        usageEnd.text = arguments?.getString("end_date")
        usageEmail.text = arguments?.getString("email")
    }

}
