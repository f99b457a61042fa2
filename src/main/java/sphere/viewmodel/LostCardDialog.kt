/*
 * Shows a lost-card notice dialog. In onStart the dialog window is set to 90% of the screen width,
 * with its height wrapping the content. onViewCreated gives the positive button a ClickHandler
 * built with this fragment. It also fills the notice text from a string resource passed through
 * AppUtils.fromHtmlText.
 */
package sphere.viewmodel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.animation.ViewUtils
import app.callbacks3.ClickHandler
import app.click.SafeDialogFragment
import app.measurement.AppUtils
import com.alsabex.selfcare.id.R

class LostCardDialog : SafeDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_sphere_lost_card, container, false)
    }

    override fun onStart() {
        super.onStart()

        val window = dialog
        if (window != null) {
            // toInt truncates the result; e.g. a 1081 px screen gives 972.9, which becomes 972 px.
            val width = ViewUtils.getScreenWidth(context) * 0.9f
            window.getWindow()?.setLayout(width.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<Button>(R.id.btnPos).setOnClickListener(ClickHandler(this, 14))
        val tvNotice = view.findViewById<TextView>(R.id.tvNotice)
        val msg = getString(R.string.sphere_lost_card_msg)
        tvNotice.text = AppUtils.fromHtmlText(msg)
    }
}
