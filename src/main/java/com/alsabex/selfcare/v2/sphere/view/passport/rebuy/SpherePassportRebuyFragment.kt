/*
 * Hosts the passport rebuy flow: the view is inflated inside the base layout bound to the view
 * model. Then onViewCreated observes the view model's data and asks it to load the orders. The
 * observer is tied to the view's lifecycle, so it stops when the view is destroyed. A recreated
 * view registers it again and calls loadOrders again.
 */
package com.alsabex.selfcare.v2.sphere.view.passport.rebuy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.help2.FragmentObserver
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.MVVMBaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import sphere.SphereOrderViewModel

/**
 * Host of the passport rebuy flow: it loads the passport order, then shows the order details
 * (RebuyOrderDetailsFragment, which shares this view model) or the rebuy status in its container.
 */
class SpherePassportRebuyFragment : MVVMBaseFragment() {

    /**
     * Koin creates it scoped to this fragment, so it outlives a recreated view for as long as the
     * fragment lives.
     */
    override val viewModel: SphereOrderViewModel by viewModel()

    override fun getScreenName(): String = "SpherePassportRebuyFragment"

    override fun getStartupMessage(): String = "SpherePassportRebuyFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_sphere_passport_rebuy_host, container, false)
        return inflateWithBaseLayout(inflater, view, container, false, viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.getData().observe(viewLifecycleOwner, FragmentObserver(this, 10))
        viewModel.loadOrders()
    }

    companion object {
        @JvmField
        val INIT_MARKER = 0

        @JvmStatic
        fun newInstance(bundle: Bundle?): SpherePassportRebuyFragment =
            SpherePassportRebuyFragment().apply { arguments = bundle }
    }
}
