/*
 * Shows roaming pop-up rows and footers in one list, using each item's layoutId both as its view
 * type and as the layout to inflate. onCreateViewHolder picks the holder by the binding class that
 * layout produces, and onBindViewHolder casts the item to match the holder.
 */
package settings2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import list.adapter.BaseItemAdapter
import app.article.DispatchingClickListener
import app.roaming.RoamingFooter
import app.roaming.RoamingLayoutItem
import app.roaming.RoamingPopUp
import app.binding.ImageTextRowBinding
import app.binding.LayoutRoamingFooterBinding
import com.alsabex.selfcare.v2.settings.viewmodel.SettingsViewModel

class SettingsAdapter(
        val settingsViewModel: SettingsViewModel,
        val key: String
) : BaseItemAdapter<RoamingLayoutItem, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The return inside let leaves onCreateViewHolder directly; the else branch's holder is
        // the value of let, which the outer return hands back.
        return DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), viewType, parent, false)
                .let {
                    if (it is ImageTextRowBinding) {
                        return ItemViewHolder(it)
                    } else {
                        // Any binding that is neither type throws ClassCastException here.
                        it as LayoutRoamingFooterBinding
                        FooterViewHolder(it)
                    }
                }
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].layoutId
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Item rows are assumed to hold a RoamingPopUp; any other item type at that position
        // throws ClassCastException.
        if (holder is ItemViewHolder) {
            (items[position] as RoamingPopUp).let {
                with(holder) {
                    // The click listener gets the view model, this item, this adapter and 4.
                    binding.container.setOnClickListener(DispatchingClickListener(settingsViewModel, it, this@SettingsAdapter, 4))
                    binding.titleText.text = it.roamingPopupItem.title.toString()
                    // selected is compared with true, so a null flag hides the image just as false
                    // does.
                    binding.imageView.visibility = if (it.roamingPopupItem.selected == true) View.VISIBLE else View.GONE
                }
            }
        } else if (holder is FooterViewHolder) {
            val item = items[position] as RoamingFooter
            holder.binding.hint.text = item.footer
        }
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }

    inner class ItemViewHolder(val binding: ImageTextRowBinding) : RecyclerView.ViewHolder(binding.root)

    inner class FooterViewHolder(val binding: LayoutRoamingFooterBinding) : RecyclerView.ViewHolder(binding.root)
}
