/*
 * Shows an FAQ list that mixes section headers and article rows, each tap going to the support
 * view model. Each item's resId doubles as the view type, and onCreateViewHolder maps the two
 * known layout ids to a section or article holder. Section rows show whether they are expanded
 * through colour and icon rotation, and report their position with the click.
 */
package app.faq.ticket

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alsabex.selfcare.id.R
import app.binding.CardLabelBinding
import app.binding.NavCardBaseBinding
import app.ui.BaseViewHolder
import app.content.mapping.SupportViewModel
import help.center.SectionsListDataHolder

class SectionsAdapter(
        @JvmField val items: MutableList<SectionsListDataHolder>,
        val viewModel: SupportViewModel
) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    inner class SectionViewHolder(override val binding: NavCardBaseBinding) : BaseViewHolder<SectionsListDataHolder>(binding) {

        override fun bind(item: SectionsListDataHolder, adapterPosition: Int) {
            // Expanded sections get the tinted background and an icon turned to 270 degrees;
            // collapsed ones get white and 90 degrees.
            if (item.expanded) {
                binding.cardView.background =
                        binding.cardView.resources.getDrawable(R.color.circlesPrimary_t20, null)
                binding.iconView.rotation = 270f
            } else {
                binding.cardView.background =
                        binding.cardView.resources.getDrawable(R.color.white, null)
                binding.iconView.rotation = 90f
            }
            binding.titleView.text = item.text
            binding.cardView.setOnClickListener {
                // adapterPosition is the position given at bind time, captured by the listener, so
                // it reflects where the row sat when last bound.
                viewModel.onSectionClicked(adapterPosition, item)
            }
        }
    }

    inner class ArticlesViewHolder(override val binding: CardLabelBinding) : BaseViewHolder<SectionsListDataHolder>(binding) {

        override fun bind(item: SectionsListDataHolder, adapterPosition: Int) {
            binding.contentText.text = item.text
            binding.contentCard.setOnClickListener {
                viewModel.onArticleClicked(item)
            }
        }
    }

    /**
     * resId must be one of the two layout ids handled in onCreateViewHolder, otherwise holder
     * creation throws.
     */
    override fun getItemViewType(position: Int): Int = items[position].resId
    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseViewHolder<SectionsListDataHolder>).bind(items[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Any view type other than the article or section layout throws IllegalStateException.
        return when (viewType) {
            R.layout.row_nested_articles_layout -> ArticlesViewHolder(
                    CardLabelBinding.inflate(layoutInflater, parent, false)
            )
            R.layout.row_sections_list_layout -> SectionViewHolder(
                    NavCardBaseBinding.inflate(layoutInflater, parent, false)
            )
            else -> throw IllegalStateException("")
        }
    }
}
