/*
 * Binds elevated card rows from a list of DetailsItem: an optional left icon, a title, a nested
 * list of highlighted texts and a button. Each optional view is hidden first and shown only when
 * its field is non-null, so a recycled holder never keeps content from an earlier item. Button
 * clicks forward the item's action to delegate.sendAction.
 */
package quilt.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.QuiltCompTileElevatedCardItemBinding
import com.alsabex.selfcare.id.R
import images.ImageLoader
import quilt2.QuiltDataSource
import app.tile.TileElevatedCardListComponent

class ElevatedCardAdapter(
	val delegate: QuiltDataSource,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	/**
	 * Assigning items does not notify the adapter; callers must do that themselves.
	 */
	var items: List<TileElevatedCardListComponent.ListData.DetailsItem> = emptyList()

	override fun getItemCount(): Int = items.size

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val binding = QuiltCompTileElevatedCardItemBinding.inflate(
			LayoutInflater.from(parent.context),
			parent,
			false
		)
		return ElevatedCardViewHolder(binding)
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		(holder as ElevatedCardViewHolder).bind(items[position])
	}

	inner class ElevatedCardViewHolder(
		val binding: QuiltCompTileElevatedCardItemBinding,
	) : RecyclerView.ViewHolder(binding.root) {

		fun bind(item: TileElevatedCardListComponent.ListData.DetailsItem) {
			binding.ivLeaveIcon.visibility = View.GONE
			item.leftIconUrl?.let { leftIconUrl ->
				binding.ivLeaveIcon.visibility = View.VISIBLE
				// A failed load shows ic_loading_error in place of the icon.
				ImageLoader.with(binding.ivLeaveIcon)
					.load(leftIconUrl)
					.error(R.drawable.ic_loading_error)
					.into(binding.ivLeaveIcon)
			}

			binding.tvTitle.visibility = View.GONE
			item.title?.let { title ->
				binding.tvTitle.visibility = View.VISIBLE
				binding.tvTitle.text = title
			}

			binding.highlightedCard.visibility = View.GONE
			binding.llLeaveTexts.visibility = View.GONE
			// Both views show only when highlightedCard and its texts are non-null; an empty texts
			// list still shows them, with no rows.
			item.highlightedCard?.texts?.let { textList ->
				binding.highlightedCard.visibility = View.VISIBLE
				binding.llLeaveTexts.visibility = View.VISIBLE
				// A fresh adapter and layout manager are made on each bind, and
				// notifyDataSetChanged follows because setting items on TextListAdapter does not
				// notify.
				val rvAdapter = TextListAdapter()
				binding.highlightedCard.layoutManager =
					LinearLayoutManager(
						binding.root.context,
						RecyclerView.VERTICAL,
						false
					)
				binding.highlightedCard.adapter = rvAdapter
				rvAdapter.items = textList
				rvAdapter.notifyDataSetChanged()
			}

			binding.tvButton.visibility = View.GONE
			// The button shows only when deeplinkTextTitle is non-null, so an action without a
			// title is never clickable.
			item.deeplinkTextTitle?.let { title ->
				binding.tvButton.visibility = View.VISIBLE
				binding.tvButton.text = title
				// A button title without an action shows the button with its listener cleared.
				binding.tvButton.setOnClickListener(null)
				item.action?.let { action ->
					binding.tvButton.setOnClickListener { delegate.sendAction(action) }
				}
			}
		}
	}
}
