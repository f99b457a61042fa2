/*
 * Supplies the giveaway-joined content layout to the base dialog and hides the base title view
 * once that content is inflated.
 */
package app.giveaway

import android.view.View
import app.click.BaseDiscoverDialog
import com.alsabex.selfcare.id.R

class GiveawayJoinedDialog : BaseDiscoverDialog() {

    override fun getContentLayoutRes() = R.layout.dialog_giveaway_joined

    class JoinedDialogArguments : BaseDiscoverDialog.Arguments()

    override fun onContentInflated(contentView: View) {
        getTitleView().visibility = View.GONE
    }
}
