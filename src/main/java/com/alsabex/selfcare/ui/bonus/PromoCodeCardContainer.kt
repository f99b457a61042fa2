/*
 * Manages a keyed list of cards that holds a single promo card. When the list view attaches, a
 * PromoCard is added under the PROMO key once. A non-empty promoCode is then copied into it, and
 * promoCodeCard looks the card up again by that key.
 */
package com.alsabex.selfcare.ui.bonus

import android.content.Context
import android.text.TextUtils
import app.home2.SectionManager

class PromoCodeCardContainer(
    private var context: Context?, private val promoCodeListener: PromoCard.PromoCardListener,
    var promoCode: String?
) :
    SectionManager(context) {

    /**
     * Each id's key is its explicit ordering value; only PROMO, key 7, is used here.
     */
    private enum class CardIds(private val ordering: Int) : SectionManager.KeyedItem {
        CATEGORY_ACTIVE_REWARDS(0),
        GAME(1),
        REFERRAL(2),
        CIRCLES_FIRST(3),
        BONUS_BANNER(4),
        ACTIVE_BONUS(5),
        SCORE(6),
        PROMO(7),
        SURPRISE(8),
        FOOTER_PADDING(9);

        override fun getKey(): Int {
            return ordering
        }
    }

    override fun onListViewAttached() {
        // The guard stops a second promo card being added when the list view attaches again.
        if (!hasItemFor(CardIds.PROMO)) {
            val promo = PromoCard(context, promoCodeListener)
            addItem(CardIds.PROMO.getKey(), promo, true)

            val promoCodeCard = promoCodeCard
            // TextUtils.isEmpty treats null and "" alike, so neither value overwrites the card's
            // code.
            if (promoCodeCard != null && !TextUtils.isEmpty(promoCode)) {
                promoCodeCard.setPromoCode(promoCode)
            }
        }
    }

    val promoCodeCard: PromoCard?
        get() = getItemFor(CardIds.PROMO) as? PromoCard
}
