/*
 * Shows an account-deletion success dialog. In onStart the dialog is sized to 90% of the screen
 * width, with its height wrapping the content. onViewCreated attaches an ActionClickListener built
 * with this fragment to the positive button. It also fills the notice text from a string resource
 * passed through AppUtils.fromHtmlText.
 */
package sphere.viewmodel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.animation.ViewUtils
import app.click.SafeDialogFragment
import app.measurement.AppUtils
import com.alsabex.selfcare.dashboard.telco.view.dialog.ActionClickListener
import com.alsabex.selfcare.id.R

class DeleteAccountSuccessDialog : SafeDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_sphere_delete_acct_success, container, false)
    }

    override fun onStart() {
        super.onStart()

        val window = dialog
        // dialog can be null, and in that case the window sizing is skipped.
        if (window != null) {
            // On a 1080 px wide screen this gives 972 px. toInt truncates any fraction.
            val width = ViewUtils.getScreenWidth(context) * 0.9f
            window.getWindow()?.setLayout(width.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val buttonView = view.findViewById<Button>(R.id.btnPos)
        buttonView.setOnClickListener(ActionClickListener(this, 14))
        val tvNotice = view.findViewById<TextView>(R.id.tvNotice)
        val msg = getString(R.string.sphere_del_acct_success_dialog_msg)
        tvNotice.text = AppUtils.fromHtmlText(msg)
    }
}
