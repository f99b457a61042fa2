/*
 * Holds a referral card's texts, code, optional action and image settings. It reports itself as a
 * REFERRAL_CARD that is shown only when its key texts are present.
 */
package com.alsabex.selfcare.ui.dashboard.referral.data

import app.observers3.CardItem
import com.alsabex.api.model.common.Action
import com.alsabex.selfcare.dashboard.telco.view.cards.CardType
import com.alsabex.selfcare.data.model.BaseDataModel

class ReferralShareCardDataModel(val title: String,
                                 val referralShareBtn: String,
                                 val referralLearnMoreBtn: String,
                                 val referralCode: String,
                                 val referralText: String,
                                 val referralPrefix: String,
                                 val action: Action?,
                                 val referralIgImgUrl: String?,
                                 val referralImgPos: Double,
                                 val referralTextColor: String?): BaseDataModel(), CardItem {
    override val type: CardType get() {
        return CardType.REFERRAL_CARD
    }

    /**
     * All three strings must be non-empty; for example, an empty referralCode hides the card even
     * when title and referralPrefix are set.
     */
    override fun isVisible(): Boolean {
        return referralCode.isNotEmpty() && title.isNotEmpty() && referralPrefix.isNotEmpty()
    }

}
