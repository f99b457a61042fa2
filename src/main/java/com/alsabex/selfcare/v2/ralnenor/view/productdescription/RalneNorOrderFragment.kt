package com.alsabex.selfcare.v2.ralnenor.view.productdescription

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.analytics.AnalyticsTracker
import app.click.ViewClickListener
import app.discoversearch.LiveDataDispatcher
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.deeplink.DeeplinkManager
import com.alsabex.selfcare.ui.fragment.MVVMBaseFragment
import com.alsabex.selfcare.v2.sphere.widget.SphereAddressBlock
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The second-SIM delivery screen (page 60001, deeplink "secondary-sim-delivery-details"): the
 * delivery address and slot of the pre-hook order, and an Order-now button; once the order is placed
 * the RalneNor home screen (60000) is opened again.
 */
class RalneNorOrderFragment : MVVMBaseFragment() {

    override val viewModel: RalneNorOrderViewModel by viewModel()
    val api: AnalyticsTracker by inject()

    lateinit var addressCard: SphereAddressBlock
    @JvmField var orderNow: Button? = null
    /** The dialog on screen over this one (the discount popup), dismissed when the order is done. */
    @JvmField var loadingDialog: Dialog? = null
    lateinit var mDeeplinkContainer: DeeplinkManager.DeeplinkHost
    private var deliverySlot: TextView? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mDeeplinkContainer = context as DeeplinkManager.DeeplinkHost
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_ralnenor_order, container, false)
        addressCard = view.findViewById(R.id.ralnenor_address)
        orderNow = view.findViewById(R.id.ralnenor_order_now)
        deliverySlot = view.findViewById(R.id.ralnenor_delivery_slot)
        return inflateWithBaseLayout(inflater, view, container, false, viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Choosing the delivery slot opens the slot sheet (ViewClickListener case 16).
        deliverySlot?.setOnClickListener(ViewClickListener(this, 16))
        viewModel.getData().observe(viewLifecycleOwner, LiveDataDispatcher(this, 8))
        updateOrderButton()
        viewModel.refresh()
    }

    /** Order now can be pressed only once a delivery slot is chosen, and shows that slot. */
    fun updateOrderButton() {
        val slot = viewModel.selectedProduct
        orderNow?.isEnabled = slot != null
        deliverySlot?.text = slot?.slotName ?: getString(R.string.ralnenor_choose_delivery_slot)
    }

    override fun getToolbarTitle(): String = getString(R.string.ralnenor_order_title)

    override fun getScreenName(): String = "RalneNorOrderFragment"

    override fun getStartupMessage(): String = "RalneNorOrderFragment"

    companion object {
        /** Its hash is the request code the RalneNor home screen receives the order result under. */
        const val REQUEST_KEY = "RalneNorOrderFragment"

        @JvmStatic
        fun newInstance(bundle: Bundle?): RalneNorOrderFragment =
                RalneNorOrderFragment().apply { arguments = bundle }
    }
}
