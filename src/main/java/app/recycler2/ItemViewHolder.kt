/*
 * Base RecyclerView holder exposing the item view's context; BindingViewHolder wraps a ViewBinding
 * and uses its root as the item view.
 */
package app.recycler2

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    class BindingViewHolder(val binding: ViewBinding) : ItemViewHolder(binding.root)

    val context: Context = view.context
}
