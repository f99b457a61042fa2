/*
 * Lets the user type a promo code, applies it through the PromoCodeViewModel shared with the
 * activity, and shows the outcome. Tapping apply sends an ApplyPromo event with the field's text.
 * Results come back through onResultReceived, which sets the field's right-hand icon and a
 * coloured message strip. initViews must run before any result arrives, because it fills the
 * lateinit view fields that onResultReceived reads.
 */
package com.alsabex.selfcare.v2.promocodes.view

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.MVVMBaseFragmentV2
import service.errors.ServiceErrorMapper
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.promo.PromoCodeViewModel
import retrofit2.HttpException
import app.viewmodel.UiStateViewModel

class PromoCodesFragment : MVVMBaseFragmentV2() {

    companion object {

        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun newInstance(bundle: Bundle?) = PromoCodesFragment().apply {
            this.arguments = bundle
        }
    }

    /**
     * sharedViewModel scopes the instance to the host activity, so other fragments there that ask
     * for this type get the same object.
     */
    override val viewModel: PromoCodeViewModel by sharedViewModel()

    // The actual layout to be inflated
    private val layoutId = R.layout.fragment_promo_codes


    lateinit var etPromoCode: EditText
    lateinit var btApply: Button
    lateinit var tvSuccessErrorMsg: TextView
    lateinit var llSuccessError: LinearLayout

    override fun getContentLayoutId(): Int {
        return layoutId
    }


    override fun initViews(view: View, savedInstanceState: Bundle?) {
        setSwipeRefreshEnabled(false)
        setToolbarVisible(true)
        isInlineErrorEnabled = true
        setupToolbarBackClick()
        setToolbarBackIcon()
        setToolbarTitle(resources.getString(R.string.your_promo_codes))

        // These lookups run here because the views exist only after the content layout is
        // inflated; reading these fields earlier throws UninitializedPropertyAccessException.
        etPromoCode = view.findViewById(R.id.et_promo_code)
        btApply = view.findViewById(R.id.bt_apply)
        tvSuccessErrorMsg = view.findViewById(R.id.tv_success_error_msg)
        llSuccessError = view.findViewById(R.id.ll_success_error)

        // The text is read when the button is tapped, so an empty field still sends ApplyPromo
        // with an empty code.
        btApply.setOnClickListener {
            viewModel.load(action = PromoCodeViewModel.PromoEvent.ApplyPromo(etPromoCode.text.toString()))
        }

    }

    override fun <T> onResultReceived(t: T) {
        // Results other than PromoState are ignored, and so is any result that arrives while the
        // field is empty; in that case the previous icon and message stay on screen.
        if (t is PromoCodeViewModel.PromoResult.PromoState && etPromoCode.text.toString().isNotEmpty()) {
            if (t.success) {
                etPromoCode.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, ContextCompat.getDrawable(requireContext(), R.drawable.ic_check_green), null
                )
                // Show result layout with green background
                llSuccessError.visibility = View.VISIBLE
                llSuccessError.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.promo_code_success))
                tvSuccessErrorMsg.text = t.message
            } else {
                val errorDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_close_black_24dp)
                // getDrawable may return null; then the tint is skipped and a null right drawable
                // is set, which clears any earlier icon.
                errorDrawable?.setTint(ContextCompat.getColor(requireContext(), R.color.red))

                etPromoCode.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, errorDrawable, null
                )
                // Show result layout with red background
                llSuccessError.visibility = View.VISIBLE
                llSuccessError.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.promo_code_error))

                // HTTP failures take their text from ServiceErrorMapper; any other error, or no
                // error, falls back to the message carried by the state.
                if (t.error is HttpException) {
                    val exception = ServiceErrorMapper.toServiceException(t.error, requireContext())
                    tvSuccessErrorMsg.text = exception.message
                }else{
                    tvSuccessErrorMsg.text = t.message
                }
            }
        }
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.your_promo_codes)
    }

    override fun getScreenName(): String {
        return "PromoCodesFragment"
    }

    override fun getStartupMessage(): String {
        return "PromoCodesFragment"
    }
}
