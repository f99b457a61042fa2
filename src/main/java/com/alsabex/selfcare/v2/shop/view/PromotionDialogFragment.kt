/*
 * Shows a promotional banner dialog. onActivityCreated gets a DashboardDataViewModel scoped to
 * this dialog through a factory built from the injected DashboardRepository. It then starts the
 * banner request, maps the result and hands it to the view model, and observes popupState and
 * bannerState to drive the dialog. onStart sizes the window to 90% of the screen width and gives
 * it a transparent background.
 */
package com.alsabex.selfcare.v2.shop.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.koin.android.ext.android.get
import androidx.lifecycle.ViewModelProvider
import app.callbacks3.DispatchObserver
import app.callbacks7.DashboardDataViewModel
import app.callbacks7.FunctionDispatcher
import app.callback2.SphereActionListener
import app.click.SafeDialogFragment
import app.dashboard.repo.DashboardRepository
import app.mapping2.BillsResponseMapper
import app.ui.click2.FragmentObserver2
import com.alsabex.selfcare.dashboard.telco.view.dialog.ActionClickListener
import com.alsabex.selfcare.id.R
import app.animation.SingleObserveOnRetryTransformer

class PromotionDialogFragment : SafeDialogFragment() {
    private var promotionViewModel: DashboardDataViewModel? = null
    private val walletService by lazy {
        get<DashboardRepository>()
    }
    /**
     * This initializer reads walletService while the fragment is being constructed, so the lazy
     * Koin lookup runs at construction time and needs Koin to be started before then.
     */
    private val viewModelFactory = DashboardDataViewModel.Factory(walletService)
    private val tracker by lazy { get<SphereActionListener>() }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this dialog, so the factory is only used when no instance exists yet for it.
        promotionViewModel = ViewModelProvider(this, viewModelFactory).get(DashboardDataViewModel::class.java)
        // The banner result is converted by HELP_FEATURED_MAPPER and then passed to
        // FunctionDispatcher together with the view model; the request only starts when
        // subscribe() is called.
        promotionViewModel?.let { viewModel ->
            viewModel.dashboardRepository.promotionBannerApi.getAddonPurchaseBanner()!!.compose(SingleObserveOnRetryTransformer(0L))
                .map(BillsResponseMapper.HELP_FEATURED_MAPPER)
                .map(FunctionDispatcher(viewModel, 0))
                .subscribe()
        }

        // If the layout has no tvSkip view, no skip listener is attached.
        dialog?.findViewById<TextView>(R.id.tvSkip)?.let { v ->
            v.setOnClickListener(ActionClickListener(this, 12))
        }

        promotionViewModel?.popupState?.observe(this, FragmentObserver2(this, 10))
        promotionViewModel?.bannerState?.observe(this, DispatchObserver(this, 7))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.promotion_banner_dialog, container, false)

    override fun onStart() {
        super.onStart()
        dialog?.run {
            // For example, a 1080 px wide screen gives a dialog 972 px wide, with the height
            // wrapping its content.
            val width = (requireContext().resources.displayMetrics.widthPixels * 0.9f).toInt()
            window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
