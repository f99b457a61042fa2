package app.dashboard.observers

import com.alsabex.selfcare.dashboard.telco.view.IntlDashboardFragment
import com.alsabex.selfcare.ui.deeplink.DeeplinkUtils
import selfcare.dialog.support.FullImageDialogHelper
import kotlin.jvm.internal.Ref

/**
 * Opens a link clicked in the full image dialog and then dismisses that dialog.
 */
class DeepLinkDialogListener(val fragment: IntlDashboardFragment, val imageDialog: Ref.ObjectRef<FullImageDialogHelper?>) : FullImageDialogHelper.LinkCallback {
    override fun onLinkClicked(link: String, label: String) {
        // The deeplink is handled before dismissing, so the fragment's context is still in use
        // while the link opens.
        DeeplinkUtils.handleDeeplink(fragment.getContext(), fragment.deeplinkListener, link)
        // The dialog is held in a Ref because it may not exist yet when this listener is built;
        // null means there is nothing to dismiss.
        if (imageDialog.element != null) {
            imageDialog.element!!.dismiss()
        }
    }
}
