/*
 * Binds one of two tile layouts, chosen by the constructor's variant. Variant 0 accepts
 * TileTextIconComponent items and fills a card row with a title, a number, a card image and an
 * arrow. Any other value accepts ProfileCard items and fills a profile row with a name, a
 * subtitle, a profile picture, a camera icon and a help arrow. The variant is fixed per instance
 * and every override switches on it the same way, so the layout inflated for a variant must hold
 * the ids that createBinding looks up, and bindItem casts the binding to the class built for that
 * variant. Clicks go to listener objects built from this delegate, the bound item and a constant.
 */
package app.quilt.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.clicks.ActionClickListener
import app.clicks.DispatchClickListener
import app.imageoptions.ImageOptions
import images.ImageLoader
import app.measurement.AppUtils
import app.recycler2.BindingItemAdapter
import app.recycler2.ItemViewHolder
import app.tile.ProfileCard
import app.tile.TileTextIconComponent
import app.ui.binding.CreditCardBinding
import app.ui.binding.TelcoProfileBinding
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.alsabex.selfcare.id.R
import quilt2.QuiltDataSource

/**
 * "Credit Card" or "Telco Profile"
 */
internal class CreditCardProfileDelegate(
    @JvmField val handler: QuiltDataSource,
    private val variant: Int,
) : BindingItemAdapter() {

    /**
     * Only the variant decides the accepted type. A delegate with variant 0 never claims a
     * ProfileCard, and one with any other variant never claims a TileTextIconComponent.
     */
    override fun isForItem(item: Any): Boolean {
        return when {
            variant == 0 -> item is TileTextIconComponent
            else -> item is ProfileCard
        }
    }

    /**
     * Looks up each required child by id in a fixed order and wraps the children in the variant's
     * binding. The first missing child stops the chain with a NullPointerException whose message
     * carries the name from getResourceName. The root is cast to ConstraintLayout, so a layout
     * with another root type fails with a ClassCastException instead.
     */
    override fun createBinding(view: View): ViewBinding =
        when (variant) {
            0 -> {
                // id is reassigned before every lookup, so whichever else branch runs, id still
                // holds the id that was not found and the error message names it.
                var id = R.id.ivCard
                val ivCard = ViewBindings.findChildViewById<ImageView>(view, id)
                if (ivCard != null) {
                    id = R.id.ivNavArrow
                    val ivNavArrow = ViewBindings.findChildViewById<ImageView>(view, id)
                    if (ivNavArrow != null) {
                        id = R.id.tvCardNo
                        val tvCardNo = ViewBindings.findChildViewById<TextView>(view, id)
                        if (tvCardNo != null) {
                            id = R.id.tvTitle
                            val tvTitle = ViewBindings.findChildViewById<TextView>(view, id)
                            if (tvTitle != null) {
                                CreditCardBinding(
                                    (view as ConstraintLayout),
                                    ivCard,
                                    ivNavArrow,
                                    tvCardNo,
                                    tvTitle,
                                )
                            } else {
                                val name = view.resources.getResourceName(id)
                                throw NullPointerException("Missing required view with ID: ".plus(
                                    name
                                )
                                )
                            }
                        } else {
                            val name = view.resources.getResourceName(id)
                            throw NullPointerException("Missing required view with ID: ".plus(
                                name
                            )
                            )
                        }
                    } else {
                        id = R.id.ivNavArrow
                        val name = view.resources.getResourceName(id)
                        throw NullPointerException("Missing required view with ID: ".plus(name))
                    }
                } else {
                    id = R.id.ivCard
                    val name = view.resources.getResourceName(id)
                    throw NullPointerException("Missing required view with ID: ".plus(name))
                }
            }
            else -> {
                // The profile layout needs five children, checked in this order: camera icon,
                // arrow, picture, name and subtitle. A layout lacking several of them reports only
                // the first one in that order.
                var id = R.id.ivCamIcon
                val ivCamIcon = ViewBindings.findChildViewById<ImageView>(view, id)
                if (ivCamIcon != null) {
                    id = R.id.ivNavArrow
                    val ivNavArrow = ViewBindings.findChildViewById<ImageView>(view, id)
                    if (ivNavArrow != null) {
                        id = R.id.ivProfilePic
                        val iProfilePic = ViewBindings.findChildViewById<ImageView>(view, id)
                        if (iProfilePic != null) {
                            id = R.id.tvName
                            val tvName = ViewBindings.findChildViewById<TextView>(view, id)
                            if (tvName != null) {
                                id = R.id.tvSubtitle
                                val tvSubtitle = ViewBindings.findChildViewById<TextView>(view, id)
                                if (tvSubtitle != null) {
                                    TelcoProfileBinding(
                                        (view as ConstraintLayout),
                                        ivCamIcon,
                                        ivNavArrow,
                                        iProfilePic,
                                        tvName,
                                        tvSubtitle
                                    )
                                } else {
                                    val name = view.resources.getResourceName(id)
                                    throw NullPointerException("Missing required view with ID: ".plus(
                                        name
                                    )
                                    )
                                }
                            } else {
                                val name = view.resources.getResourceName(id)
                                throw NullPointerException("Missing required view with ID: ".plus(
                                    name
                                )
                                )
                            }
                        } else {
                            id = R.id.ivProfilePic
                            val name = view.resources.getResourceName(id)
                            throw NullPointerException("Missing required view with ID: ".plus(name))
                        }
                    } else {
                        id = R.id.ivNavArrow
                        val name = view.resources.getResourceName(id)
                        throw NullPointerException("Missing required view with ID: ".plus(name))
                    }
                } else {
                    id = R.id.ivCamIcon
                    val name = view.resources.getResourceName(id)
                    throw NullPointerException("Missing required view with ID: ".plus(name))
                }
            }
        }

    /**
     * The casts are not checked against the variant. A holder or item not produced through this
     * delegate's own createBinding and isForItem throws a ClassCastException.
     */
    override fun bindItem(holder: ItemViewHolder, item: Any, position: Int) {
        val vh = holder as ItemViewHolder.BindingViewHolder
        when (variant) {
            0 -> {
                val binding = vh.binding as CreditCardBinding
                val cc = (item as TileTextIconComponent)
                // data may be null. Then every field read through it? is null, so both texts are
                // set to null, which a TextView shows as empty.
                cc.data.let {
                    binding.cardTitle.text = it?.title
                    binding.cardNumber.text = it?.description
                    ImageLoader.with(holder.context).loadString(it?.cardIcon)
                        .into(binding.cardImage)
                    // Only the arrow gets a placeholder drawable; the card image load has none.
                    ImageLoader.with(holder.context).loadString(it?.navIcon)
                        .placeholder(R.drawable.ic_arrow_right_24dp).into(binding.navArrow)
                }
                // The click is attached to the whole row outside the data block, so it is set even
                // when data is null. The listener gets this delegate, the item and the constant 8.
                binding.rootView.setOnClickListener(DispatchClickListener(this, cc, 8))
            }
            else -> {
                val binding = vh.binding as TelcoProfileBinding
                val profile = (item as ProfileCard)

                binding.name.text = profile.data?.name
                binding.subtitle.text = profile.data?.subtitle

                // The subtitle is hidden only when it is null. An empty string keeps it visible
                // but blank.
                AppUtils.setVisible(binding.subtitle, profile.data?.subtitle != null)

                // The arrow's visibility follows helpIcon, but its click listener is set in every
                // case, so a hidden arrow still carries one.
                AppUtils.setVisible(binding.navArrow, profile.data?.helpIcon != null)
                binding.navArrow.setOnClickListener(ActionClickListener(this, profile, 5))

                ImageLoader.with(holder.context).loadString(profile.data?.imageUrl)
                    .apply(ImageOptions.forProfilePicture())
                    .into(binding.profilePic)

                ImageLoader.with(holder.context).loadString(profile.data?.camIcon)
                    .into(binding.camIcon)

                // This load targets navArrow, the same view whose visibility depends on helpIcon,
                // so the help icon image fills the arrow slot.
                ImageLoader.with(holder.context).loadString(profile.data?.helpIcon?.iconUrl)
                    .into(binding.navArrow)

                // The picture's click uses a different listener class and constant, 9, from the
                // arrow's, 5.
                binding.profilePic.setOnClickListener(DispatchClickListener(this, profile, 9))
            }
        }
    }

    /**
     * Must stay in step with createBinding: the layout returned here is the one whose child ids
     * the lookups there expect, and the root type must match the cast there.
     */
    override fun getLayoutId(): Int =
        when (variant) {
            0 -> R.layout.quilt_comp_tile_credit_card
            else -> R.layout.quilt_comp_tile_telco_profile
        }
}
