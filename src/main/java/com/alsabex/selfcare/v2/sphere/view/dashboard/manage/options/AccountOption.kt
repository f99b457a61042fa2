/*
 * Describes account-management entries: each entry carries a Type fixed when it is constructed,
 * Option links each selectable action to the string resource used as its label, and a listener
 * receives the chosen entry together with a callback for reporting the resulting Option.
 */
package com.alsabex.selfcare.v2.sphere.view.dashboard.manage.options

import android.os.Bundle
import androidx.annotation.StringRes
import com.alsabex.selfcare.id.R

abstract class AccountOption(val type: Type) {
    enum class Type {
        CARD,
        ACTIONS,
        SECTION,
        BASIC,
        SWITCHED
    }

    enum class Option(@StringRes val label: Int) {
        LOCK_CARD(R.string.btn_lock_card),
        UNLOCK_CARD(R.string.btn_unlock_card),
        LOST_CARD(R.string.btn_lost_card),
        CHANGE_CARD_PIN(R.string.sphere_mngacct_card_pin),
        CHANGE_ACCT_PIN(R.string.sphere_mngacct_acct_pin),
        BIOMETRIC_ENABLED(R.string.sphere_mngacct_biometric),
        DELETE_ACCOUNT(R.string.sphere_mngacct_delete_account),
        TERMS_CONDITIONS(R.string.sphere_mngacct_terms_conditions);
    }

    interface AccountOptionListener {
        /**
         * The callback's bundle and position are nullable, so a caller may report an Option
         * without extra data or a list position.
         */
        fun onOptionSelected(
            optionItem: AccountOption,
            selectedCallback: (selectedOption: Option, bundle: Bundle?, position: Int?) -> Unit
        )
    }
}
