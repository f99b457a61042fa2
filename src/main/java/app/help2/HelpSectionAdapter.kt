/*
 * Drives the help screen's mixed list. Each item is a HelpSectionItems whose id doubles as the
 * RecyclerView view type, and onCreateViewHolder matches that id against HelpEnum ordinals to
 * inflate a matching binding and holder. Each inner holder casts its item to the model type that
 * id implies, then fills text and images and sets click listeners that receive the adapter, the
 * item and the holder. The dynamic-FAQ holder passes the adapter's onItemClick callback down to a
 * nested DynamicFaqAdapter. Items come from BaseItemAdapter's items list.
 */
package app.help2

import list.adapter.BaseItemAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardTextBinding
import app.binding.CardViewBaseBinding
import app.binding.ImageTextBindingBase
import app.binding.LayoutDynamicFaqsBinding
import app.binding.SingleTextBaseBinding
import app.binding.SubtitleBinding
import app.binding.SupportCardBase
import app.binding.SupportCardViewBinding
import app.binding.TextOnlyBinding
import app.clicks.shop.ShopClickListener
import app.ui.BaseViewHolder
import com.alsabex.selfcare.discover.landing.DiscoverLandingClickListener
import com.alsabex.selfcare.menu.HelpEnum
import com.alsabex.selfcare.model.HelpContactUsItem
import com.alsabex.selfcare.model.HelpDynamicFaqsItem
import com.alsabex.selfcare.model.HelpFeaturedItems
import com.alsabex.selfcare.model.HelpHeaderItem
import com.alsabex.selfcare.model.HelpPortinStatusItem
import com.alsabex.selfcare.model.HelpSectionItems
import com.alsabex.selfcare.model.HelpSettingsItem
import com.alsabex.selfcare.model.HelpSupportHeader
import app.animation.setVisible
import images.ImageLoader

class HelpSectionAdapter(@JvmField val onItemClick: (sectionItem: Any, position: Int) -> Unit): BaseItemAdapter<Any, RecyclerView.ViewHolder>() {
    companion object {
        const val DEFAULT_SPAN = 0
    }


    /**
     * The id must equal a HelpEnum ordinal handled in onCreateViewHolder, or creation throws; an
     * item that is not a HelpSectionItems fails here with a ClassCastException.
     */
    override fun getItemViewType(position: Int): Int {
        return (items.get(position) as HelpSectionItems).id
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Every holder created here extends BaseViewHolder<Any>, so the unchecked cast succeeds and
     * bind receives the raw item.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as BaseViewHolder<Any>).bind(items.get(position), position)
    }

    /**
     * Header and title rows both take a HelpHeaderItem; the header writes its title into
     * subtitleText, while TitleViewHolder uses textView.
     */
    inner class HeaderViewHolder(binding: SubtitleBinding) : BaseViewHolder<Any>(binding) {
        override fun bind(sectionItem: Any, position: Int) {
            val itemText: String? = (sectionItem as HelpHeaderItem).title
            // A null title skips the assignment, so a recycled row keeps its earlier text.
            itemText?.let {
                (binding as SubtitleBinding).subtitleText.text = it
            }
        }
    }

    inner class TitleViewHolder(binding: TextOnlyBinding) : BaseViewHolder<Any>(binding) {
        override fun bind(sectionItem: Any, position: Int) {
            val itemText: String? = (sectionItem as HelpHeaderItem).title
            itemText?.let {
                (binding as TextOnlyBinding).textView.text = it
            }
        }
    }

    inner class SettingsViewHolder(binding: SupportCardBase) : BaseViewHolder<Any>(binding) {

        override fun bind(sectionItem: Any, position: Int) {
            val item = (sectionItem as HelpSettingsItem)
            // Title and subtitle are copied from item.data, and the card click goes to
            // HelpClickListener with 0 as its last argument.
            item.let {
                (binding as SupportCardBase).titleText.text = it.data.title
                (binding as SupportCardBase).subtitleText.text = it.data.subtitle
                (binding as SupportCardBase).cardView.setOnClickListener(HelpClickListener(this@HelpSectionAdapter, sectionItem, this, 0))
            }
        }
    }

    /**
     * Featured cards show data.title and data.icon and send taps to HelpSectionClickListener.
     */
    inner class FeaturedViewHolder(binding: SupportCardViewBinding) : BaseViewHolder<Any>(binding) {

        override fun bind(sectionItem: Any, position: Int) {
            val item = (sectionItem as HelpFeaturedItems)
            item.let {
                (binding as SupportCardViewBinding).supportCardViewTitle.text = it.data.title
                // ImageLoader loads data.icon into the same ImageView it was started with.
                ImageLoader.with((binding as SupportCardViewBinding).supportCardViewIcon).load(it.data.icon).into((binding as SupportCardViewBinding).supportCardViewIcon)
                (binding as SupportCardViewBinding).supportCardViewLayout.setOnClickListener(
                    HelpSectionClickListener(this@HelpSectionAdapter, sectionItem, this))
            }
        }
    }

    inner class SupportViewHolder(binding: CardTextBinding) : BaseViewHolder<Any>(binding) {

        private val DEFAULT_SPAN = 0
        /**
         * Tapping the card hands the HelpSupportHeader to DiscoverLandingClickListener with 1 as
         * its last argument; a null text leaves the previous text in place.
         */
        override fun bind(sectionItem: Any, position: Int) {
            val itemText: String? = (sectionItem as HelpSupportHeader).text
            itemText?.let {
                (binding as CardTextBinding).contentText.text = it
            }

            (binding as CardTextBinding).contentCard.setOnClickListener(
                DiscoverLandingClickListener(this@HelpSectionAdapter, sectionItem, this, 1)
            )
        }
    }

    inner class SearchViewHolder(binding: SingleTextBaseBinding) : BaseViewHolder<Any>(binding) {
        private val DEFAULT_SPAN = 0

        /**
         * The item's fields are not read; only the text view's click listener is set, passing the
         * item to ShopClickListener.
         */
        override fun bind(sectionItem: Any, position: Int) {

            (binding as SingleTextBaseBinding).textView.setOnClickListener(ShopClickListener(this@HelpSectionAdapter, sectionItem, this, 1))
        }
    }

    inner class DynamicFaqsViewHolder(binding: LayoutDynamicFaqsBinding)  : BaseViewHolder<Any>(binding) {
        override fun bind(sectionItem: Any, position: Int) {
            val itemText = (sectionItem as HelpDynamicFaqsItem)
            val items = itemText.data.items
            // A new DynamicFaqAdapter and LinearLayoutManager are made on every bind; if
            // data.items is null, neither is set, and a recycled row keeps its earlier adapter.
            items?.let {
                (binding as LayoutDynamicFaqsBinding).recyclerView.adapter = DynamicFaqAdapter(onItemClick, items)
                (binding as LayoutDynamicFaqsBinding).recyclerView.layoutManager = LinearLayoutManager((binding as LayoutDynamicFaqsBinding).recyclerView.context)
            }
        }
    }

    inner class ContactUsViewHolder(binding: CardViewBaseBinding) : BaseViewHolder<Any>(binding) {

        override fun bind(sectionItem: Any, position: Int) {
            // Unlike the other cards, title and subtitle are read from the item itself rather than
            // from a data field; clicks go to SectionClickListener.
            val item = (sectionItem as HelpContactUsItem)
            item.let {
                (binding as CardViewBaseBinding).titleText.text = it.title
                (binding as CardViewBaseBinding).subtitleText.text = it.subtitle
                (binding as CardViewBaseBinding).cardView.setOnClickListener(SectionClickListener(this@HelpSectionAdapter,sectionItem, this, 0))
            }
        }
    }

    inner class PortInStatusViewHolder(binding: ImageTextBindingBase) : BaseViewHolder<Any>(binding) {

        override fun bind(sectionItem: Any, position: Int) {
            val item = (sectionItem as HelpPortinStatusItem)
            item.let { help ->
                help.data.let {
                    (binding as ImageTextBindingBase).subtitleText.text = it.title
                    // subtitleText shows data.title and is hidden when that title is null or
                    // empty.
                    setVisible((binding as ImageTextBindingBase).subtitleText, !it.title.isNullOrEmpty())
                    (binding as ImageTextBindingBase).titleText.text = help.data.subtitle
                    // Visibility is judged on subtitle, the same value placed in titleText.
                    setVisible((binding as ImageTextBindingBase).titleText, !it.subtitle.isNullOrEmpty())
                    (binding as ImageTextBindingBase).leftImage.let { imageView ->
                        ImageLoader.with(imageView).load(it.image).into(imageView)
                        // The image view is hidden when data.image is null or blank, after the
                        // load call has been made.
                        setVisible(imageView, !it.image.isNullOrBlank())
                    }
                    (binding as ImageTextBindingBase).root.setOnClickListener(HelpSectionItemListener(this@HelpSectionAdapter,sectionItem, this))
                }
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Branches are compared in order against HelpEnum ordinals; for example, an item whose id
        // equals HelpEnum.FEATURED_ITEM.ordinal gets a SupportCardViewBinding and a
        // FeaturedViewHolder.
        if (viewType == HelpEnum.HEADER_ITEM.ordinal) {
            val view = SubtitleBinding.inflate(inflater, parent, false)
            return HeaderViewHolder(view)
        } else if(viewType == HelpEnum.TITLE_ITEM.ordinal) {
            val view = TextOnlyBinding.inflate(inflater, parent, false)
            return TitleViewHolder(view)
        } else if (viewType == HelpEnum.SETTINGS_ITEM.ordinal) {
            val view = SupportCardBase.inflate(inflater, parent, false)
            return SettingsViewHolder(view)
        } else if (viewType == HelpEnum.FEATURED_ITEM.ordinal) {
            val view = SupportCardViewBinding.inflate(inflater, parent, false)
            return FeaturedViewHolder(view)
        } else if (viewType == HelpEnum.SUPPORT_ITEM.ordinal) {
            val view = CardTextBinding.inflate(inflater, parent, false)
            return SupportViewHolder(view)
        } else if (viewType == HelpEnum.SEARCH_ITEM.ordinal) {
            val view = SingleTextBaseBinding.inflate(inflater, parent, false)
            return SearchViewHolder(view)
        } else if (viewType == HelpEnum.DYNAMIC_FAQS_ITEM.ordinal) {
            val view = LayoutDynamicFaqsBinding.inflate(inflater, parent, false)
            return DynamicFaqsViewHolder(view)
        } else if (viewType == HelpEnum.CONTACT_US_ITEM.ordinal) {
            val view = CardViewBaseBinding.inflate(inflater, parent, false)
            return ContactUsViewHolder(view)
        } else if (viewType == HelpEnum.PORTIN_STATUS_ITEM.ordinal) {
            val view = ImageTextBindingBase.inflate(inflater, parent, false)
            return PortInStatusViewHolder(view)
        } else {
            // A view type with no branch above throws IllegalStateException with an empty message,
            // so every item id must be one of these nine ordinals.
            throw IllegalStateException("")
        }

    }



}
