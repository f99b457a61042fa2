/*
 * Shows a purchase confirmation dialog for an offer passed in the fragment arguments. onCreateView
 * inflates the layout and reads the offer and its code from the arguments, and onActivityCreated
 * then fills the dialog's views from that offer, so it relies on onCreateView having run first.
 * When the offer has variants, a horizontal list is shown and taps come back through
 * onVariantClick into selectedVariant, which is observed together with tvPrice. Without variants,
 * the offer's own price is shown instead. The view model is taken from the parent fragment, so
 * both fragments share one instance.
 */
package com.alsabex.selfcare.v2.shop.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import org.koin.android.ext.android.get
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.click.ClickDispatcherB
import app.click.SafeDialogFragment
import app.dashboard.observers.FragmentObserver
import app.movies.ClickDispatcher
import app.purchase.EntertainerResponse
import app.shop.entertainer.EntertainerVariantsAdapter
import app.shop.entertainer.VariantClickListener
import app.shop2.ShopTracker
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.shop.viewmodel.EntertainerViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class EntertainerConfirmDialogFragment : SafeDialogFragment(), VariantClickListener {
    /**
     * Read from the "x-result" argument in onCreateView; when it is null, onActivityCreated leaves
     * every dialog view unfilled.
     */
    var offer: EntertainerResponse.Result? = null
    var offerCode: String? = null
    /**
     * Set in onActivityCreated, and true only when the offer's variant list is non-null and
     * non-empty.
     */
    @JvmField var hasOffers = false
    /**
     * Holds the variant last reported through onVariantClick; it is only observed when variants
     * exist.
     */
    val selectedVariant = MutableLiveData<EntertainerResponse.VariantsItem?>()

    // Shared with the parent fragment
    val viewModel by lazy {
        // requireParentFragment throws if this dialog is not shown as a child fragment, so the
        // first access must happen while it is attached to a parent.
        requireParentFragment().getViewModel<EntertainerViewModel>()
    }
    val service by lazy { get<ShopTracker>() }

    /**
     * Called by the variants adapter on a tap and once from onActivityCreated to preselect; a null
     * variant is stored as is.
     */
    override fun onVariantClick(variant: EntertainerResponse.VariantsItem?) {
        selectedVariant.setValue(variant)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Views are looked up on the dialog rather than on a root view, so without a dialog
        // nothing is bound.
        val dialog = dialog ?: return
        offer?.let { offer ->
            hasOffers = offer.variants?.isNotEmpty() == true
            val ivClose: ImageView = dialog.findViewById(R.id.ivCloseDialog)
            val title = dialog.findViewById<TextView>(R.id.tvTitle)
            val tvDescription = dialog.findViewById<TextView>(R.id.tvDescription)
            val tvPrice = dialog.findViewById<TextView>(R.id.tvPrice)
            val tvFooter = dialog.findViewById<TextView>(R.id.tvFooter)
            val tvBtn = dialog.findViewById<TextView>(R.id.tvBtn)

            val rvVariants = dialog.findViewById<RecyclerView>(R.id.recycler_variants)
            if (hasOffers) {
                rvVariants.visibility = View.VISIBLE
                // Bound to this fragment's lifecycle, so price updates stop once the dialog is
                // destroyed.
                selectedVariant.observe(this, FragmentObserver(tvPrice, 9))
                val adapter = EntertainerVariantsAdapter(offer.variants, this@EntertainerConfirmDialogFragment)
                rvVariants.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                rvVariants.adapter = adapter
                // Preselect the first variant
                adapter.selectedIndex = DEFAULT_POSITION
                // This line is only reached when hasOffers is true, so the offer's variant list is
                // not empty and index 0 matches the adapter's selectedIndex set above.
                adapter.listener.onVariantClick(adapter.variants?.get(DEFAULT_POSITION))
            } else {
                rvVariants.visibility = View.GONE
                // In this branch selectedVariant is never observed, so the plain offer price stays
                // as set here.
                tvPrice.text = offer.price
            }

            title.text = offer.name
            tvDescription.text = offer.longDescription
            tvFooter.text = offer.footer
            tvBtn.text = offer.purchaseButtonTitle
            ivClose.setOnClickListener(ClickDispatcherB(this, 10))
            tvBtn.setOnClickListener(ClickDispatcher(this, offer, 6))
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.purchase_offers_dialog, container, false) ?: return null
        // Both fields are filled after inflation, and a missing arguments bundle leaves both null.
        offer = arguments?.getParcelable("x-result")
        offerCode = arguments?.getString("x-code")
        return rootView
    }
}
