package com.alsabex.selfcare.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cards.CardsView
import referral.ReferralCardsPresenter

/**
 * The referral screen (page 3020, and the profile's referral entry): its cards in one list, laid out
 * by a ReferralCardsPresenter. "IS_FROM_SETTINGS" in the arguments tells it was opened from the
 * settings. The host hears how far the referral and bonus cards are from the top.
 */
class ReferralFragment : BaseFragment() {

    /** Told by the cards as they scroll: card 2 is the referral card, card 3 the bonus card. */
    interface Listener {
        fun onCardOffsetChanged(card: Int, offsetToTopPosition: Int)
    }

    var cardsView: CardsView? = null

    override fun getScreenName(): String = TAG

    override fun getStartupMessage(): String = TAG

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context).apply { layoutManager = LinearLayoutManager(inflater.context) }
        val presenter = ReferralCardsPresenter(ReferralCardsPresenter.Binding(list), emptyList())
        list.adapter = presenter.CardsAdapter(presenter.cardItems, presenter.cardConfig)
        val view = CardsView(inflater.context).apply {
            cardsPresenter = presenter
            addView(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        cardsView = view
        return createView(inflater, view, container, false, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cardsView = null
    }

    companion object {
        const val TAG = "ReferralFragment"
    }
}
