/*
 * Binds progress tiles, each with an optional image, a progress bar and a description, from a list
 * of TileUserGrid.DisplayData. The percentage is clamped to 0..100 before it reaches the bar, and
 * values above 100 also switch the bar to a gradient drawable. Assigning tiles does not notify the
 * adapter, so callers must.
 */
package quilt.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import binding.ItemProgressViewBinding
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.quiltV2.repo.model.components.TileUserGrid
import images.ImageLoader

class ProgressTileAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	var tiles: List<TileUserGrid.DisplayData> = emptyList()

	override fun getItemCount(): Int = tiles.size

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val binding = ItemProgressViewBinding.inflate(
			LayoutInflater.from(parent.context),
			parent,
			false,
		)
		return ProgressViewHolder(binding)
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val item = tiles[position]
		(holder as ProgressViewHolder).bind(item)
	}

	inner class ProgressViewHolder(
		val binding: ItemProgressViewBinding,
	) : RecyclerView.ViewHolder(binding.root) {

		fun bind(item: TileUserGrid.DisplayData) {
			binding.progressLayout.visibility = View.VISIBLE

			val imgUrl = item.imgUrl
			// Null or blank URLs skip loading; the icon is cleared and hidden.
			if (!imgUrl.isNullOrBlank()) {
				ImageLoader.with(binding.ivIcon)
					.load(imgUrl)
					.styled()
					.into(binding.ivIcon)
				binding.ivIcon.visibility = View.VISIBLE
			} else {
				binding.ivIcon.setImageDrawable(null)
				binding.ivIcon.visibility = View.GONE
			}

			// A null percentage resets the bar to zero progress.
			item.percentage?.let {
				// Values above 100 show a full bar with the highlight drawable
				if (it.toInt() > 100) {
					// Example: 120 gives progress 100 with the gradient, 45 gives 45, and -5 falls
					// to the last branch and gives 0.
					binding.progressBar.progress = 100
					binding.progressBar.progressDrawable = binding.root.context.resources
						.getDrawable(R.drawable.bg_gradient_blue_magenta_pill_l_r, null)
				} else if (it.toInt() >= 0) {
					binding.progressBar.progress = it.toInt()
				} else {
					binding.progressBar.progress = 0
				}
			} ?: run { binding.progressBar.progress = 0 }
			// A null description is still assigned, which clears any text left from an earlier
			// item.
			binding.tvSubTitle.text = item.description

		}
	}
}
