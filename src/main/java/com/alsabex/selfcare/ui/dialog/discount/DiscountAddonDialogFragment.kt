/*
 * Shows one discount add-on in a data-bound dialog, loaded by DiscountAddonViewModel. onCreate
 * hands the "REQUEST_META" argument to the view model before onCreateView registers the view model
 * as a lifecycle observer, so the load that starts on the create event already has its key.
 * onViewCreated then watches the view model's live data: the action button is enabled once an
 * add-on arrives and disabled while loading, and popups are passed to the host's PopupListener.
 * Both the close icon and the action button only dismiss the dialog.
 */
package com.alsabex.selfcare.ui.dialog.discount

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import app.click.SafeDialogFragment
import com.alsabex.api.model.account.PopupModel
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.dialog.discount.model.DiscountAddonViewModel
import map.FragmentNavigator
import org.koin.androidx.viewmodel.ext.android.viewModel

class DiscountAddonDialogFragment : SafeDialogFragment() {

    /**
     * Resolved lazily through Koin, so it exists once first read, even before the view does.
     */
    val viewModel by viewModel<DiscountAddonViewModel>()


    /**
     * Both are assigned in onCreateView; reading them before that throws.
     */
    private lateinit var ivCloseDialog: ImageView
    private lateinit var tvBtn: TextView

    lateinit var statusText: TextView

    /** The add-on's action button; hidden while the add-on is already enabled. */
    val actionView: View get() = tvBtn

    /** The add-on's details block, hidden when the action status text takes its place. */
    val params: View get() = requireView().findViewById(R.id.linearLayout2)

    /**
     * Holds the host only when it is a FragmentNavigator; otherwise it stays null.
     */
    private var listener: FragmentNavigator? = null
    /**
     * Cleared in onDetach, so popups emitted after detaching reach no host.
     */
    @JvmField var popupListener: PopupListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FragmentNavigator) {
            listener = context
        }
        if (context is PopupListener) {
            popupListener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without the argument, requestMeta keeps its default.
        arguments?.getString("REQUEST_META")?.let {
            viewModel.requestMeta = it
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The fragment is already created here, so adding the observer replays ON_CREATE at once
        // and starts the fetch with the requestMeta set in onCreate.
        lifecycle.addObserver(viewModel)

        val viewDataBinding: ViewDataBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_discount_addon_dialog,
            container,
            false
        )
        // 11 is the generated binding id of the view model variable
        viewDataBinding.setVariable(11, viewModel)
        // Lets bound LiveData expressions in the layout update while the view's lifecycle is
        // active.
        viewDataBinding.lifecycleOwner = viewLifecycleOwner

        ivCloseDialog = viewDataBinding.root.findViewById(R.id.ivCloseDialog)
        tvBtn = viewDataBinding.root.findViewById(R.id.tvBtn)
        statusText = viewDataBinding.root.findViewById(R.id.tvActionStatus)

        return viewDataBinding.root
    }



    override fun onDetach() {
        super.onDetach()
        popupListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.apply {
            // Any emitted add-on enables the button; its contents are not read here.
            addonLiveData.observe(this@DiscountAddonDialogFragment, Observer {
                tvBtn.isEnabled = true
            })
            loadingState.observe(this@DiscountAddonDialogFragment, Observer {
                // For example, loading true disables the button and false enables it again; the
                // view model sets true on subscribe and false when the fetch ends.
                tvBtn.isEnabled = !it
            })
            popupLiveData.observe(this@DiscountAddonDialogFragment, Observer {
                // Popups are forwarded only while a PopupListener host is attached.
                popupListener?.showPopup(it)
            })

            ivCloseDialog.setOnClickListener {
                dismiss()
            }

            tvBtn.setOnClickListener {
                dismiss()
            }

        }

    }

    interface PopupListener {
        fun showPopup(popup: PopupModel?)
    }

    /**
     * A host told of the popup the dialog's content asks for (PopupCallbackRunnable); it is the
     * same event as PopupListener.showPopup, so a host that is also a PopupListener shows it.
     */
    interface Listener {
        /**
         * A host that is not a PopupListener gets null from the safe cast, so the call is skipped.
         */
        fun onPopupAction(popupModel: PopupModel?) {
            (this as? PopupListener)?.showPopup(popupModel)
        }
    }

    companion object {
        const val DEFAULT_MODE = 0
        const val DEFAULT_INDEX = 0
        const val DEFAULT_VALUE = 0
        const val INITIAL_VALUE = 0
    }
}
