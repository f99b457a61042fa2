package app.referral4

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.ui.click2.ClickListener
import com.alsabex.selfcare.id.R

/**
 * Shown once the referral code was broadcast to the picked contacts: the reward won and the code,
 * with a button that shares the code drawn on a picture to Instagram (ClickListener kind 15).
 * The broadcasting screen's loading dialog, handed over by the caller, closes with this one.
 */
class ReferralBroadcastDialog(
    @JvmField val referralCode: String?,
    @JvmField val rewardTitle: String?,
    private val loadingDialog: Dialog?,
    @JvmField val host: Fragment?
) : DialogFragment() {

    /** For the fragment manager's re-creation; the texts are then empty. */
    constructor() : this(null, null, null, null)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(rewardTitle)
            .setMessage(referralCode)
            .setPositiveButton(R.string.referral_code_share_instagram_stories, null)
            .setNegativeButton(R.string.close, null)
            .create()
        // Set after show so that tapping share does not close the dialog.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(ClickListener(this, 15))
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (loadingDialog?.isShowing == true) {
            loadingDialog.dismiss()
        }
    }
}
