/*
 * Binds each MelviMexChildViewData to a card that is 60% of the screen wide, styled by whether it
 * is today's card and whether it is still locked. Clicks are handled by the inner view holder,
 * which acts only on today's card. A locked card is flipped to unlocked in place, redrawn, and
 * reported as UNLOCK, then VIEW, then REDEEM for rewards. An unlocked card is reported as
 * SHOW_DETAIL. The items list is state shared by binding and clicking, and both read it by
 * position, so it must be set before the list is shown.
 */
package com.alsabex.selfcare.discover.melvimex

import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat.getColor
import androidx.core.content.ContextCompat.getDrawable
import androidx.recyclerview.widget.RecyclerView

import com.alsabex.selfcare.id.R

import app.melvimex.SelectedMelviMexModel

import app.glide.ImageRequestBuilder
import app.glide.ImageRequestManager

import images.ImageLoader

import app.animation.ViewUtils

/**
 * Cards stay locked until today's card is tapped; each tap is reported through melviMexHandler.
 */
class MelviMexChildAdapter(private val melviMexHandler: (SelectedMelviMexModel) -> Unit) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list calls no notify method, so rows are redrawn only when the caller
     * refreshes the adapter.
     */
    var items: List<MelviMexChildViewData> = emptyList()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Every position returns the same value, so all rows share one view type and one holder
        // class.
        return MelviMexChildViewHolder::class.hashCode()
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as MelviMexChildViewHolder
        // each card takes 60% of the screen width
        holder.itemView.layoutParams.width = (ViewUtils.getScreenWidth(holder.itemView.context) * 0.6f).toInt()
        val switcherItem = items[position]
        val context = viewHolder.itemView.context
        // Only today's card, while still locked, gets the reveal treatment below. A locked card
        // for another day is drawn like an unlocked one.
        val isTodayAndLocked = switcherItem.today && switcherItem.status == MelviMexChildViewData.Status.LOCKED

        holder.headerText.text = switcherItem.header
        holder.subHeaderText.text = switcherItem.subHeader
        holder.titleText.text = switcherItem.title
        // The style is applied to the holder's current typeface on every bind, so a recycled
        // holder ends up bold or bold italic rather than keeping an old style.
        holder.titleText.typeface = Typeface.create(holder.titleText.typeface, if(isTodayAndLocked)Typeface.BOLD_ITALIC else Typeface.BOLD)

        // Both branches set the background and the overlay, so a recycled holder never keeps the
        // look of the card it showed before. Today's card gets the highlighted background and,
        // once unlocked, the gradient overlay. Other days clear the background and always show the
        // overlay.
        if (switcherItem.today) {
            viewHolder.itemView.background = getDrawable(context, R.drawable.bg_daily_pack_item_today)
            if (switcherItem.status == MelviMexChildViewData.Status.UNLOCKED) {
                holder.whiteOverlay.setBackgroundResource(R.drawable.event_image_gradient_bottom)
                holder.whiteOverlay.visibility = View.VISIBLE
            }else {
                holder.whiteOverlay.visibility = View.GONE
            }
        } else {
            viewHolder.itemView.background = null
            holder.whiteOverlay.visibility = View.VISIBLE
        }

        // For a locked card, the title is disabled and replaced by the reveal prompt, the
        // background image is filled with plain white, and the lock icon is drawn on top.
        if (isTodayAndLocked) {
            holder.titleText.isEnabled = false
            holder.titleText.text = viewHolder.itemView.context.getString(R.string.lbl_tap_to_reveal)
            holder.foregroundImage.visibility = View.VISIBLE
            ((ImageLoader.with(holder.itemView.context) as ImageRequestManager)
                    .asDrawable()
                    .load(ColorDrawable(getColor(context, R.color.white))) as ImageRequestBuilder)
                    .into(holder.backgroundImage)
            (ImageLoader.with(holder.itemView.context) as ImageRequestManager)
                    .loadResourceId(R.drawable.ic_daily_pack_locked)
                    .into(holder.foregroundImage)
        }else {
            // Reward cards keep a disabled title even after they are revealed.
            holder.titleText.isEnabled = switcherItem.category != MelviMexChildViewData.Category.REWARD
            holder.foregroundImage.visibility = View.GONE
            // Clears any lock icon left over from an earlier bind of this recycled holder.
            holder.foregroundImage.setImageDrawable(null)
            ImageLoader.with(context).loadString(switcherItem.imgUrl).into(holder.backgroundImage)
        }
    }

    /**
     * viewType is not read, because getItemViewType returns only one type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MelviMexChildViewHolder(LayoutInflater.from(parent.context).inflate(
                R.layout.item_daily_pack_child, parent, false
        ))
    }

    inner class MelviMexChildViewHolder(v: View) : RecyclerView.ViewHolder(v), View.OnClickListener {
        val headerText: TextView = v.findViewById(R.id.daily_pack_child_header)
        val subHeaderText: TextView = v.findViewById(R.id.daily_pack_child_subheader)
        val backgroundImage: ImageView = v.findViewById(R.id.daily_pack_bg_img)
        val foregroundImage: ImageView = v.findViewById(R.id.daily_pack_fg_img)
        val whiteOverlay: View = v.findViewById(R.id.daily_pack_white_img_overlay)
        val titleText: TextView = v.findViewById(R.id.daily_pack_title)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // The item is read from the shared list at the holder's current adapter position. Taps
            // on cards that are not today's fall through and do nothing.
            val clickedItem = items[adapterPosition]
            if (clickedItem.today) {
                when (clickedItem.status) {
                    MelviMexChildViewData.Status.LOCKED -> {
                        //update new state
                        clickedItem.status = MelviMexChildViewData.Status.UNLOCKED
                        // The status has already been changed on the shared item, so the UNLOCK
                        // event carries UNLOCKED and the rebind that follows draws the item's own
                        // image.
                        melviMexHandler(SelectedMelviMexModel(Action.UNLOCK, adapterPosition, clickedItem))
                        // Rebinds only this row, which swaps the lock icon for the item's image.
                        notifyItemChanged(adapterPosition)

                        //handle navigation
                        melviMexHandler(SelectedMelviMexModel(Action.VIEW, adapterPosition, clickedItem))
                        // For a reward, one tap emits UNLOCK, VIEW and REDEEM, in that order. A
                        // giveaway emits only the first two.
                        if (clickedItem.category == MelviMexChildViewData.Category.REWARD) {
                            melviMexHandler(SelectedMelviMexModel(Action.REDEEM, adapterPosition, clickedItem))
                        }
                    }

                    // Later taps on today's card only ask for details and never emit UNLOCK again.
                    MelviMexChildViewData.Status.UNLOCKED -> {
                        //handle navigation
                        melviMexHandler(SelectedMelviMexModel(Action.SHOW_DETAIL, adapterPosition, clickedItem))
                    }
                }

            }
        }
    }

    /**
     * Events passed to melviMexHandler together with the adapter position and the item.
     */
    enum class Action {
        UNLOCK,
        VIEW,
        REDEEM,
        SHOW_DETAIL
    }
}
