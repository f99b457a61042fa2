/*
 * Holds the header text binding whose root is the row view.
 */
package promoters

import androidx.recyclerview.widget.RecyclerView
import app.binding.HeaderTextBinding

class PromoterViewHolder(val binding: HeaderTextBinding) : RecyclerView.ViewHolder(binding.root)
