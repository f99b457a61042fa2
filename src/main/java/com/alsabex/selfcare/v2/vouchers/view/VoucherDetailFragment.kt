/*
 * Shows the details of one voucher, chosen by the "promo_id" argument, and lets the user redeem it
 * after confirming in a dialog. onViewCreated loads the dialog strings, asks the shared view model
 * to fetch the voucher, binds its LiveData to the layout and subscribes to the view model's Rx
 * streams. An emission on voucherActions opens a confirmation dialog that targets this fragment
 * with request code 301. Its OK result comes back through onActivityResult, which marks the code
 * as used and asks the view model to fetch and redeem it. A missing id, or an error from the view
 * model, is shown in the same kind of dialog.
 */
package com.alsabex.selfcare.v2.vouchers.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.BaseFragment
import com.alsabex.selfcare.v2.vouchers.viewmodel.VouchersViewModel
import app.binding.VoucherDetailBinding
import ui.dialog2.SphereMessageBuilder
import ui.dialog2.SphereMessageDialog
import io.reactivex.disposables.CompositeDisposable
import app.analytics2.IActionTypeController
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.voucher.VoucherActions
import vouchers.VoucherDetailObserver

class VoucherDetailFragment : BaseFragment() {

    /**
     * Holds the Rx subscriptions made in onViewCreated. They are cleared rather than disposed in
     * onDestroyView, so the same container can take new subscriptions when the view is created
     * again.
     */
    val disposables = CompositeDisposable()

    val repository: VoucherActions by inject()
    /**
     * The view model is scoped to the host activity, so other fragments of that activity share its
     * state.
     */
    val viewModel: VouchersViewModel by sharedViewModel()

    var listener: IActionTypeController? = null

    /**
     * These strings are only set in onViewCreated, and reading them before that throws.
     */
    lateinit var localErrorTitle: String
    lateinit var localErrorDesc: String

    lateinit var errorDialogBtnText: String

    lateinit var toolbarTitle: TextView

    lateinit var binding: VoucherDetailBinding

    lateinit var confirmDialogTitleText: String
    lateinit var confirmDialogButtonText: String
    lateinit var confirmDialogBodyText: String

    companion object {

        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun newInstance(args: Bundle?): VoucherDetailFragment =
            VoucherDetailFragment().apply {
                arguments = args
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 301 is the request code of the redeem confirmation dialog
        if (Activity.RESULT_OK == resultCode && requestCode == 301) {

            // Both dialog helpers show their dialog under this tag, so this finds whichever one is
            // showing. Redeeming goes ahead only if such a dialog is found.
            val fm = parentFragmentManager.findFragmentByTag("SphereDialogFragment")
            if (fm is SphereMessageDialog) {
                fm.dismiss()

                // The promo id that displayConfirmationDiag put into the dialog extras is read
                // back from this bundle. If the intent, the bundle or the key is missing,
                // promoCode is null and nothing is redeemed.
                val args = data?.getBundleExtra("x_base_bundle")

                val promoCode = args?.getString("promo_id")

                promoCode?.let {
                    repository.markUsed(it)
                    viewModel.fetchAndRedeemVoucher(it)
                }
            }
        } else
            super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // This stays null when the host activity does not implement IActionTypeController, and dispatched
        // actions are then dropped silently.
        listener = context as? IActionTypeController
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val binding: VoucherDetailBinding =
            VoucherDetailBinding.inflate(
                inflater,
                container,
                false
            )
        // Lets the layout's binding expressions call back into the fragment.
        binding.fragment = this
        this.binding = binding

        return binding.root
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.toolbarTitle = view.findViewById(R.id.toolbar_title)

        confirmDialogTitleText = getString(R.string.vouchers_confirm_diag_title_text)
        confirmDialogButtonText = getString(R.string.confirm)
        confirmDialogBodyText = getString(R.string.vouchers_confirm_diag_body_text)
        errorDialogBtnText = getString(R.string.close)

        localErrorDesc = getString(R.string.dialog_error_message_unknown)
        localErrorTitle = getString(R.string.error)

        val promoId = arguments?.getString("promo_id", null)

        // A missing or blank id shows the generic error and returns before any fetch or
        // subscription, so this view gets no observers.
        if (promoId == null || promoId.isBlank()) {
            showError(localErrorTitle, localErrorDesc)
            return
        }

        viewModel.fetchVoucher(promoId)

        viewModel.apply {
            // Two observers watch voucherEntity. This one sets the toolbar title only for a
            // non-null voucher, but it passes every value, null included, to the binding.
            voucherEntity.observe(viewLifecycleOwner, Observer { voucher ->
                if (voucher != null) {
                    toolbarTitle.text = voucher.partnerName
                }
                binding.voucher = voucher
            })
            voucherEntity.observe(viewLifecycleOwner, VoucherDetailObserver(this@VoucherDetailFragment, this))
            loading.observe(viewLifecycleOwner, Observer {
                binding.loading = it
            })
        }

        viewModel.apply {
            // Each emission opens a new confirmation dialog for the id taken from the arguments,
            // whatever value was emitted.
            disposables.add(voucherActions.subscribe {
                displayConfirmationDiag(promoId)
            })
            disposables.add(errorPublisher.subscribe {
                showError(localErrorTitle, it)
            })
            disposables.add(clipboardCopyPublisher.subscribe {
                // If the fragment is detached when the copy event arrives, no toast is shown.
                context?.let {
                    Toast.makeText(it, R.string.promo_code_copied, Toast.LENGTH_SHORT).show()
                }
            })
            disposables.add(dispatchAction.subscribe {
                listener?.onAction(it)
            })
        }
    }

    override fun getScreenName(): String = "VoucherDetailFragment"

    override fun getStartupMessage(): String = "VoucherDetailFragment"

    private fun displayConfirmationDiag(promoId: String?) {
        if (promoId != null && !promoId.isBlank()) {

            // If there is no fragment manager because the fragment is not attached, no dialog is
            // shown.
            val fm = fragmentManager

            fm?.let {
                val dialogBuilder = SphereMessageBuilder().apply {
                    titleText = confirmDialogTitleText
                    positiveText = confirmDialogButtonText
                    message = confirmDialogBodyText
                    extras = Bundle().apply {
                        putString("promo_id", promoId)
                    }
                }

                val dialog = SphereMessageDialog().apply {
                    val bundle = Bundle().apply {
                        putString("x_title", dialogBuilder.titleText)
                        putString(
                            "x_pos_btn",
                            dialogBuilder.positiveText
                        )
                        putString(
                            "x_neg_btn",
                            dialogBuilder.negativeText
                        )
                        putString("x-msg", dialogBuilder.message)
                        // Copies the builder extras, which hold "promo_id", into the dialog
                        // arguments so the id can travel back with the result.
                        putAll(dialogBuilder.extras)
                    }
                    arguments = bundle
                    // Makes the dialog's result reach this fragment's onActivityResult with
                    // request code 301, the code that method checks before redeeming.
                    setTargetFragment(
                        this@VoucherDetailFragment,
                        301
                    )
                }

                dialog.show(it, "SphereDialogFragment")
            }
        }
    }

    /**
     * Sets no target fragment and no extras, so closing this dialog never reaches the redeem path
     * in onActivityResult.
     */
    fun showError(
        header: String,
        desc: String
    ) {
        val fm = fragmentManager

        fm?.let {
            val dialogBuilder = SphereMessageBuilder().apply {
                titleText = header
                message = desc
                positiveText = errorDialogBtnText
            }

            val dialog = SphereMessageDialog().apply {
                val bundle = Bundle().apply {
                    putString("x_title", dialogBuilder.titleText)
                    putString("x_pos_btn", dialogBuilder.positiveText)
                    putString("x_neg_btn", dialogBuilder.negativeText)
                    putString("x-msg", dialogBuilder.message)
                    putAll(dialogBuilder.extras)
                }
                arguments = bundle
            }

            dialog.show(it, "SphereDialogFragment")
        }
    }
}
