/*
 * Shows each string of items in the textView of a LinearTwoTextBinding row; ElevatedCardAdapter
 * uses it for its highlighted texts. Assigning items does not notify the adapter, so callers must
 * call notifyDataSetChanged.
 */
package quilt.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LinearTwoTextBinding

class TextListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	var items: List<String> = emptyList()

	override fun getItemCount(): Int = items.size

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val binding = LinearTwoTextBinding.inflate(
			LayoutInflater.from(parent.context),
			parent,
			false,
		)
		return TextViewHolder(binding)
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		(holder as TextViewHolder).bind(items[position])
	}

	inner class TextViewHolder(
		val binding: LinearTwoTextBinding,
	) : RecyclerView.ViewHolder(binding.rootView) {

		fun bind(text: String) {
			// Made visible on every bind, whatever visibility the inflated layout gives it.
			binding.textView.visibility = View.VISIBLE
			binding.textView.text = text
		}
	}
}
