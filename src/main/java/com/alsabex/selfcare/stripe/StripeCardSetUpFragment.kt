/*
 * Fragment screen that titles its toolbar by whether the injected user preferences report a credit
 * card type, choosing the update title over the add title.
 */
package com.alsabex.selfcare.stripe

import android.os.Bundle
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.BaseFragment
import org.koin.android.ext.android.inject
import app.prefs.UserPreferences

class StripeCardSetUpFragment : BaseFragment() {

    /**
     * Koin resolves this on the first read of value, so the lookup happens when the title is first
     * requested, not at construction.
     */
    val userPreferences: Lazy<UserPreferences> = inject()
    override fun getToolbarTitle(): String {
        return if (userPreferences.value.hasCreditCardType()) {
            getString(R.string.screen_update_credit_card)
        } else {
            getString(R.string.add_card_now)
        }
    }

    override fun getScreenName(): String {
        return "StripeCardSetUpFragment"
    }

    override fun getStartupMessage(): String {
        return "StripeCardSetUpFragment"
    }

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle?):StripeCardSetUpFragment{
            val stripeCardSetUpFragment = StripeCardSetUpFragment()
            stripeCardSetUpFragment.arguments = bundle
            return stripeCardSetUpFragment
        }
    }
}
