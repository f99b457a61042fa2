/*
 * Supplies one list row that shows up to two support cards, each styled and wired from a
 * SupportCardConfig. getView inflates the base card layout once. It builds an ItemHolder that
 * inflates the two-card layout and captures both CardView slots, then stores the holder in the
 * view tag so recycled rows skip the lookups. Each bind walks the configs in order and applies
 * icon, background, title text, size, colour, alignment and click handling to the matching slot.
 */
package com.alsabex.selfcare.ui.support

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import app.home2.AdapterItem
import app.support3.SupportCardConfig

import com.alsabex.selfcare.data.model.BaseDataModel
import com.alsabex.selfcare.id.R

class SupportCardView(private val mContext: Context, private val mInflater: LayoutInflater, private val cards: List<SupportCardConfig>) : AdapterItem() {
    /**
     * Holds the holder from the latest getView call. Every call replaces it, either with a freshly
     * built holder or with the one taken from the recycled view's tag.
     */
    private var itemHolder: ItemHolder? = null

    override fun getViewType(): Int {
        return R.layout.base_card_view
    }

    override fun bindData(model: BaseDataModel?) {
        //Nothing needs to be done
    }

    /**
     * A recycled view must carry an ItemHolder tag set by this class, or the cast fails.
     */
    override fun getView(view: View?, inflater: LayoutInflater?, parent: ViewGroup?): View? {
        var v =view
        if (v == null) {
            v = inflater?.inflate(R.layout.base_card_view, parent, false)
            itemHolder = ItemHolder(v, this.mInflater)
            v?.tag = itemHolder
        }
        else
            itemHolder = v.getTag() as ItemHolder
        if (itemHolder != null) {
            var i = 0
            for (card in this.cards) {

                // Configs beyond the number of slots are ignored. With three configs only the
                // first two are bound, and with one config the second slot keeps its layout state.
                if (i < itemHolder!!.cardHolderList.size) {
                    val holder: CardHolder = itemHolder!!.cardHolderList[i++]
                    holder.view?.visibility = View.VISIBLE
                    // A zero resource id means no icon, so the icon's visibility stays as the
                    // layout sets it.
                    if (card.actionResId != 0) {
                        holder.icon?.setImageResource(card.actionResId)
                        holder.icon?.visibility = View.VISIBLE
                    }
                    if (!card.showCardBackground)
                        holder.view?.setBackgroundResource(0)

                    if (card.titleResId != 0) {
                        holder.title?.text = mContext.getString(card.titleResId)
                        if (card.titleTextSize > 0) holder.title?.setTextSize(TypedValue.COMPLEX_UNIT_SP, card.titleTextSize)
                        // Only a positive value is treated as a colour resource id; zero keeps the
                        // layout's colour.
                        if (card.titleTextColor > 0) holder.title?.setTextColor(mContext.resources.getColor(card.titleTextColor))
                        if (!card.centerText) {
                            // Titles that are not centred get 4 pixels of padding at the top and
                            // bottom and are aligned to the start.
                            holder.title?.setPadding(0, 4, 0, 4)
                            holder.title?.gravity = Gravity.START
                        }
                    }
                    holder.view?.setOnClickListener { v: View ->
                        card.onClick(v)
                    }
                }
            }
        }
        return v
    }


    /**
     * Built once per inflated row. It hides the header, clears the container background and
     * inflates the support card layout into the data container, so slot 0 holds the first card and
     * slot 1 the second.
     */
    class ItemHolder(view: View?, inflater: LayoutInflater) {
        val cardHolderList= ArrayList<CardHolder>()
        init {
            val cardHeaderContainer = view?.findViewById<View>(R.id.card_header_container)
            val containerView = view?.findViewById<ViewGroup>(R.id.card_base_container)
            val cardDataContainer = view?.findViewById<FrameLayout>(R.id.card_data_container)

            if (cardHeaderContainer != null) {
                cardHeaderContainer.visibility = View.GONE
            }
            containerView?.setBackgroundResource(0)
            val support_card_view = inflater.inflate(R.layout.support_card_layout, cardDataContainer, true)
            //  Card 1 reference
            val v1 = support_card_view.findViewById<CardView>(R.id.support_card_layout1)
            //  Card 2 reference
            val v2 = support_card_view.findViewById<CardView>(R.id.support_card_layout2)

            cardHolderList.add(CardHolder(v1))
            cardHolderList.add(CardHolder(v2))
        }
    }

    /**
     * Any of these may be null when the view or an id is missing, which is why every use goes
     * through safe calls.
     */
    class CardHolder constructor(v: View?) {
        val view = v
        val icon = v?.findViewById<ImageView>(R.id.support_card_view_icon)
        val title = v?.findViewById<TextView>(R.id.support_card_view_title)
    }

    interface CardListener {
    }

    enum class CardActionType {
        ACTION_FAQ_MYPLAN, ACTION_FAQ_PORTING, ACTION_FAQ_BILLING, ACTION_FAQ_ROAMING, ACTION_FAQ_SIGNUP, ACTION_FAQ_BUY_DEVICE, ACTION_FAQ_PLANS, ACTION_FAQ_NETWORK, ACTION_FAQ_SHOW_ALL, ACTION_FAQ_FB_CHAT, ACTION_FAQ_EMAIL, ACTION_FAQ_VOICEMAIL, ACTION_FAQ_ZENDESK_REQUEST, ACTION_NONE
    }
}
