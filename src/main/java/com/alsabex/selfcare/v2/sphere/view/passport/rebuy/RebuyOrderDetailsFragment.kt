/*
 * Shows the order summary step of the passport rebuy flow: the payment card, a help link and a
 * confirm button that moves to the processing destination. The SphereOrderViewModel is scoped to
 * the parent fragment, so the other steps under that parent share its card details, events and
 * disposables. When card details exist but carry an empty card number, the profile is fetched, its
 * card data is saved to PaymentPrefs and fetchCardDetails is signalled. The cardDetails observer
 * renders each emission into the PaymentMethodView.
 */
package com.alsabex.selfcare.v2.sphere.view.passport.rebuy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.disposables.CompositeDisposable
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.MVVMBaseFragment
import com.alsabex.selfcare.v2.sphere.widget.PaymentMethodView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import io.reactivex.android.schedulers.AndroidSchedulers
import sphere.SphereOrderViewModel
import app.animation.AppUtils
import app.payment.prefs.PaymentPrefs
import app.payment.prefs.SpherePaymentInfo
import config.C
import events.AlertHandlerActions
import profile.Profile

class RebuyOrderDetailsFragment : MVVMBaseFragment() {

    companion object {}

    override fun getStartupMessage(): String =
        "RebuyOrderDetailsFrag"

    override fun getScreenName(): String = "RebuyOrderDetailsFrag"

    /**
     * Koin resolves the instance against the parent fragment, so sibling child fragments under the
     * same parent get the same view model.
     */
    private val mViewModel: SphereOrderViewModel by sharedViewModel(owner = { ViewModelOwner.from(requireParentFragment()) })

    override val viewModel: SphereOrderViewModel
        get() = mViewModel

    val disposables = CompositeDisposable()

    /** The ordered card's features, listed in featuresList. */
    val featuresAdapter = confirmation.ConfirmationAdapter()

    lateinit var featuresList: RecyclerView
    private lateinit var tvLearnMore: TextView
    private lateinit var btnConfirm: Button
    lateinit var paymentMethodView : PaymentMethodView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_sphere_rebuy_order_details, container, false)

        featuresList = view.findViewById(R.id.rvFeatures)
        tvLearnMore = view.findViewById(R.id.tvLearnMore)
        btnConfirm = view.findViewById(R.id.btnConfirm)
        paymentMethodView = view.findViewById(R.id.pmvItem)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The profile fetch runs only when cardDetails already holds a value whose cardNo is
        // empty; a null value skips it.
        viewModel.cardDetails.value?.let {
            if (it.cardNo.isEmpty()) {
                // The subscription is kept in the view model's disposables, so its lifetime
                // follows the view model rather than this view, and the empty handler ignores
                // errors.
                viewModel.disposables.add(viewModel.profileApi.profile()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(::onProfileLoaded, { })
                )
            }
        }
        // The method reference fits View.OnClickListener because openWebContent takes the clicked
        // View.
        tvLearnMore.setOnClickListener(::openWebContent)
        btnConfirm.setOnClickListener { findNavController().navigate(R.id.rebuy_order_processing) }

        viewModel.events.observe(viewLifecycleOwner, Observer {
            // Every event emitted by the view model is passed to AlertHandlerActions.consumeAlert.
            AlertHandlerActions.consumeAlert(it)
        })
        viewModel.cardDetails.observe(viewLifecycleOwner, Observer {
            // The payment view is re-rendered for each cardDetails emission.
            paymentMethodView.setData(it)

        })

    }

    private fun onProfileLoaded(profile: Profile) {
        // The card is saved before fetchCardDetails is signalled, so the save comes before
        // whatever that signal starts.
        PaymentPrefs.saveCardInfo(SpherePaymentInfo(
            creditCardNumber = profile.creditCardNumber,
            creditCardType = profile.creditCardType,
            isCreditCardPayback = profile.isPaybackActive
        ))
        viewModel.fetchCardDetails.onNext(Unit)
    }

    private fun openWebContent(view : View) {
        AppUtils.openWebView(C.endPoints.WEB_URL_SPHERE_HELP, requireActivity())
    }

}
