package quilt.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import binding.ItemCardDetailsBinding
import app.quilt.ui.ActionIcons
import images.ImageLoader
import quilt2.QuiltDataSource
import app.tile.TileDetailsComponent

class DetailsCardAdapter(
	@JvmField val delegate: QuiltDataSource,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val viewType = 0
    }


	var items: List<TileDetailsComponent.DetailItem> = emptyList()

	override fun getItemCount(): Int = items.size

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val binding = ItemCardDetailsBinding.inflate(
			LayoutInflater.from(parent.context),
			parent,
			false,
		)
		return DetailsViewHolder(binding)
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		(holder as DetailsViewHolder).bind(items[position])
	}

	inner class DetailsViewHolder(
		val binding: ItemCardDetailsBinding,
	) : RecyclerView.ViewHolder(binding.root) {

		/**
		 * Detail and value halves are filled independently; all views are cleared first, so a
		 * null half leaves its views empty.
		 */
		fun bind(item: TileDetailsComponent.DetailItem) {
			with(binding) {
				tvDetail.text = null
				ivDetailIcon.setImageDrawable(null)
				ivDetailIcon.setOnClickListener(null)
				tvValue.text = null
				ivValueIcon.setImageDrawable(null)
			}
			item.detail?.also { detail ->
				with(binding) {
					tvDetail.text = detail.title
					detail.icon?.also {
						// An unknown icon name falls back to resource 0, which clears the image.
						ivDetailIcon.setImageResource(ActionIcons.iconResources[it] ?: 0)
					}
					// The click listener is only set when an action exists; it was cleared above.
					detail.iconAction?.also { action ->
						ivDetailIcon.setOnClickListener { delegate.sendAction(action) }
					}
				}
			}
			item.value?.also { value ->
				with(binding) {
					tvValue.text = value.title
					value.icon?.also { icon ->
						// Known icon names map to local drawables, anything else is loaded as an image
						val iconResource = ActionIcons.iconResources[icon] ?: 0
						// Zero means the name is not a known local icon, so the string is passed
						// to the image loader as its source.
						if (iconResource != 0) {
							ivValueIcon.setImageResource(iconResource)
						} else {
							ImageLoader.with(ivValueIcon)
								.newRequest()
								.source(icon)
								.styled()
								.into(ivValueIcon)
						}
					}
				}
			}
		}
	}
}
