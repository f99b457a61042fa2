/*
 * Abstract base for bonus fragments that shares a CompositeDisposable and a Koin-injected
 * ReferralsViewModel with subclasses, plus a referral payload type.
 */
package com.alsabex.selfcare.ui.fragment

import app.adapters.BaseActivityResultFragment
import io.reactivex.disposables.CompositeDisposable
import com.alsabex.selfcare.ui.referrals.ReferralsViewModel
import org.koin.android.ext.android.inject

abstract class BonusFragmentKt : BaseActivityResultFragment() {

    protected val disposables = CompositeDisposable()
    protected val referralsViewModel: ReferralsViewModel by inject()

    /**
     * Only the image URL and text color are nullable.
     */
    data class NewReferralPayload(
            val code: String,
            val imgUrl: String?,
            val imgPos: Double,
            val textColor: String?,
            val referralMsg: String)

    companion object {
        const val ZERO = 0
    }
}
