/*
 * Shows the user's referral summary screen. The Koin-provided ReferralsViewModel is registered as
 * a lifecycle observer, and the view is built through the base fragment. Once the view exists, a
 * getMyReferrals request starts, and its subscribe and result callbacks are objects built with the
 * view model. The view model's referralCode LiveData then drives the three summary text views
 * through a LeadersObserver tied to the view lifecycle.
 */
package com.alsabex.selfcare.v2.referral.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.callbacks3.MultiConsumer
import app.dashboard.observers.FragmentResultConsumer
import app.mapping2.ResultConsumer
import app.referral4.LeadersObserver
import rxutils.RxUtils
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.BaseFragment
import com.alsabex.selfcare.ui.referrals.ReferralsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyReferralsFragment : BaseFragment() {
    val viewModel: ReferralsViewModel by viewModel()

    override fun getToolbarTitle(): String {
        return getString(R.string.my_referrals_title)
    }

    override fun getScreenName(): String {
        return "MyReferralsFragment"
    }

    override fun getStartupMessage(): String = "MyReferralsFragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This runs on every onCreateView, but LifecycleRegistry ignores adding the same observer
        // twice. It uses the fragment lifecycle, not the view lifecycle.
        lifecycle.addObserver(viewModel)
        val layout = inflater.inflate(R.layout.fragment_my_referrals, container, false)
        return createView(inflater, layout, container, false, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var title = view.findViewById<TextView>(R.id.referred_friends_summary_title)
        var subtitle = view.findViewById<TextView>(R.id.referred_friends_summary_subtitle)
        var description = view.findViewById<TextView>(R.id.referred_friends_summary_description)
        // The request goes through RxUtils.delayed with a 0 ms delay. Its Disposable is held in
        // the view model's disposables rather than by the fragment.
        val model = viewModel
        // Load the referrals and keep the subscription so the view model can dispose of it
        model.disposables.add(
            RxUtils.delayed(0L, model.referralsRepository.api.getMyReferrals())
                .doOnSubscribe(MultiConsumer(model, 9))
                .subscribe(FragmentResultConsumer(model, 10), ResultConsumer(model, 9))
        )
        // viewLifecycleOwner removes this observer when the view is destroyed, and each new view
        // gets a fresh observer, so stale TextViews are never updated.
        viewModel.referralCode.observe(
            viewLifecycleOwner,
            LeadersObserver(title, subtitle, description, this)
        )
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Use this factory instead of a constructor with arguments. The Bundle, which may be null,
         * becomes the fragment's arguments so the framework can restore it on recreation.
         */
        fun newInstance(data: Bundle?): MyReferralsFragment {
            val fragment = MyReferralsFragment()
            fragment.arguments = data
            return fragment
        }
    }
}
