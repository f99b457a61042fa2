/*
 * Runs the Unlimited Data Roll Over deactivation screen. onCreateView inflates the layout and
 * binds the feedback field. onViewCreated then reads the PopupInfo argument, lists two feedback
 * options, subscribes observer objects to the view model's LiveData and attaches a click handler
 * to the deactivate button; each of these objects is given this fragment or the button plus a
 * number. showDialogWithDeeplink targets its dialog at this fragment with REQUEST_CODE, and
 * onActivityResult either passes the popup link to the navigator or leaves the screen for page
 * 17005.
 */
package com.alsabex.selfcare.unlimiteddata.rollover.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import app.util.AppUtils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.instrumentation.ClickStreamTracker
import app.discover2.LiveDataObserver
import app.observers2.FragmentObserver
import app.popups.UnlimitedDataRollOverViewModel
import app.ui.click2.FragmentObserver2
import app.ui.click2.ViewClickHandler
import app.ui.observers.ViewStateObserver
import app.ui.rollover.CheckableOptionAdapter

import com.alsabex.api.model.account.PopupModel
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.BaseFragment
import com.alsabex.selfcare.unlimiteddata.rollover.model.pojo.UnlimitedDataRollOverResponse
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText

import map.FragmentNavigator

import org.koin.androidx.viewmodel.ext.android.viewModel

import ui.dialog2.SphereMessageBuilder
import ui.dialog2.SphereMessageDialog

/*
* Shows the Unlimited Data Roll Over deactivation screen, where the user
* can leave feedback and deactivate the service.
*
* */
class UnlimitedRollOverDeactiveFragment : BaseFragment() {
    /**
     * Resolved lazily through Koin on first access.
     */
    val viewModel: UnlimitedDataRollOverViewModel by viewModel()

    /**
     * Bound in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var feedbackEditText: TextInputEditText
    private lateinit var viewAdapter: CheckableOptionAdapter
    /**
     * Set only when the host context implements FragmentNavigator; otherwise it stays null and
     * every navigation call through it is skipped.
     */
    private var callback: FragmentNavigator? = null
    /**
     * Never assigned in this class; showDialogWithDeeplink dismisses it if it is showing.
     */
    var bottomSheetDialog: BottomSheetDialog? = null
    @JvmField var loadingDialog: android.app.Dialog? = null
    /**
     * Holds the last deep-link dialog so onActivityResult can dismiss it when its result arrives.
     */
    private var sphereDialogFragment: SphereMessageDialog? = null
    var popupInfo: UnlimitedDataRollOverResponse.PopupInfo? = null

    /**
     * Acts only on REQUEST_CODE; results for any other request code go only to the superclass.
     */
    override fun onActivityResult(rCode: Int, res: Int, data: Intent?) {
        super.onActivityResult(rCode, res, data)
        if (rCode == REQUEST_CODE) {
            sphereDialogFragment?.dismiss()
            if (res == Activity.RESULT_OK) {
                // The link is looked up under "popup_extras", the key showDialogWithDeeplink
                // stored, inside the "x_base_bundle" bundle; if any level is missing, nothing
                // happens.
                data?.extras?.getBundle("x_base_bundle")?.getString("popup_extras")?.let {
                    callback?.handleEvent(it, "", null)
                }
            }
            // On cancel this screen is popped and page 17005 is opened; with no navigator, only
            // the pop happens.
            if (res == Activity.RESULT_CANCELED) {
                fragmentManager?.popBackStack()
                callback?.createPageFragment(17005, true)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as? FragmentNavigator)?.let { callback = it }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false, then handed to createView together with the container.
        var content =
            inflater.inflate(R.layout.fragment_unlimited_rollover_deactivate, container, false)
        feedbackEditText = content.findViewById(R.id.etFeedback)
        return createView(inflater, content, container, false, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val checkableOption= view.findViewById<RecyclerView> (R.id.terms)
        val deactivateBtn = view.findViewById<TextView>(R.id.tv_circles_infinite_deactivate)
        // A missing argument gives null; a stored value of any other type throws
        // ClassCastException.
        popupInfo = (arguments?.getSerializable("POPUP_INFO")) as UnlimitedDataRollOverResponse.PopupInfo?
        val description1 = getString(R.string.rollover_feedback_desc_cb1)
        val description2 = getString(R.string.rollover_feedback_desc_cb2)
        val list = arrayListOf(
            description1,
            description2
        )
        // The adapter receives the same loading and error LiveData that this fragment observes.
        viewAdapter = CheckableOptionAdapter(list, viewModel.loadingLiveData, viewModel.errorLiveData)
        checkableOption.layoutManager  = LinearLayoutManager(activity)
        checkableOption.adapter = viewAdapter
        viewModel.loadingLiveData.observe(viewLifecycleOwner, FragmentObserver(deactivateBtn, 3))
        viewModel.errorLiveData.observe(viewLifecycleOwner, FragmentObserver2(this, 5))
        deactivateBtn.setOnClickListener(ViewClickHandler(this, 10))
        // SOFT_INPUT_ADJUST_PAN pans the window instead of resizing it, so the focused feedback
        // field stays visible above the keyboard.
        activity?.let {
            it.window?.let {
                window -> window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            }
        }
        viewModel.popupLiveData.observe(viewLifecycleOwner, ViewStateObserver(this, 6))
        viewModel.refreshLiveData.observe(viewLifecycleOwner, LiveDataObserver(this, 7))
        // Logs a view-loaded event every time the view is created, including after returning from
        // the back stack.
        ClickStreamTracker.trackResource(
            R.string.rollover_instrumentation_9,
            ViewIdentifierType.unlimitedDataRollover,
            UserAction.viewLoaded
        )
    }
    /** Shows an error with [title] and [message]; [positiveAction], when given, runs from its button. */
    fun showErrorDialog(title: String? = null, message: String?, positiveAction: Runnable? = null) {
        // Returns without showing anything when the fragment is detached; a null message is shown
        // as an empty string.
        val context = context ?: return
        app.animation.DialogHelper.buildDialogWithCallbacks(context, title, message ?: "", positiveAction, null, null, null).show()
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.rollover_deactivate_title)
    }

    /**
     * Shows a popup whose positive button carries the popup's deep link.
     * The button result is handled in onActivityResult.
     * */
    fun showDialogWithDeeplink(popup: PopupModel?) {
        // Any open bottom sheet is closed first, even when popup is null.
        bottomSheetDialog?.let {
            if (bottomSheetDialog != null && it.isShowing)
                bottomSheetDialog?.dismiss()
        }
        if (popup != null) {
            val sphereDialogBuilder = SphereMessageBuilder().apply {
                title = popup.title
                message = popup.message
                negativeText = context?.getString(R.string.close)
                // With no button title, the positive button falls back to the close text.
                positiveText = popup.buttonTitle ?: context?.getString(R.string.close)
                // The link travels in the dialog's arguments under "popup_extras", which is the
                // key onActivityResult reads back.
                val outSate = Bundle()
                outSate.putString("popup_extras", popup.link)
                setExtras(outSate)
            }
            val dialog = SphereMessageDialog().apply {
                arguments = Bundle().apply {
                    putString("x_title", sphereDialogBuilder.title)
                    putString("x_pos_btn", sphereDialogBuilder.positiveText)
                    putString("x_neg_btn", sphereDialogBuilder.negativeText)
                    putString("x-msg", sphereDialogBuilder.message)
                    putAll(sphereDialogBuilder.extras)
                }
                // Targeting this fragment with REQUEST_CODE routes the dialog's result to
                // onActivityResult.
                setTargetFragment(this@UnlimitedRollOverDeactiveFragment, REQUEST_CODE)
            }
            sphereDialogFragment = dialog
            AppUtils.showDialogIfAdded(
                this@UnlimitedRollOverDeactiveFragment,
                dialog, "SphereDialogFragment"
            )
        }
    }

    /**
     * Displays a simple info message as a sphere dialog.
     * Missing values fall back to the generic error title, message and close button text.
     * */

    fun showInfoDialog(
        dialogTitle: String? = null,
        dialogMessage: String? = null,
        btnTitle: String? = null
    ) {
        val sphereDialogBuilder = SphereMessageBuilder().apply {
            // Each null argument falls back to a generic string; getString throws
            // IllegalStateException if the fragment is not attached.
            title = dialogTitle ?: getString(R.string.oops)
            message = dialogMessage ?: getString(R.string.dialog_error_message_unknown)
            positiveText = btnTitle ?: getString(R.string.close)
        }
        // No target fragment is set, so this dialog's buttons never reach onActivityResult.
        val sphereMessageDialog = SphereMessageDialog().apply {
            arguments = Bundle().apply {
                putString("x_title", sphereDialogBuilder.title)
                putString("x_pos_btn", sphereDialogBuilder.positiveText)
                putString("x_neg_btn", sphereDialogBuilder.negativeText)
                putString("x-msg", sphereDialogBuilder.message)
                putAll(sphereDialogBuilder.extras)
            }
        }
        AppUtils.showDialogIfAdded(
            this,
            sphereMessageDialog,
            "SphereDialogFragment"
        )
    }

    /**
     * Returns the same string as getStartupMessage.
     */
    override fun getScreenName(): String {
        return "unlimitedDataRollOverViewModel"
    }

    override fun getStartupMessage(): String {
        return "unlimitedDataRollOverViewModel"
    }

    companion object {
        const val DEFAULT_VALUE = 0
        const val NO_RESULT = 0
        /**
         * Links the deep-link dialog's result to the check in onActivityResult.
         */
        private const val REQUEST_CODE = 123

        @JvmStatic
        fun newInstance(args: Bundle?) = UnlimitedRollOverDeactiveFragment().apply {
            arguments = args
        }
    }
}
