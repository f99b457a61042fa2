/*
 * Lists marketing settings, each row with a header, a description, an optional switch and an
 * optional nested option list. A row shows the switch only when its item has a value and wires it
 * to MarketingSwitchListener only when the item has an id. It fills the nested list with a
 * MarketingOptionAdapter when options are present.
 */
package settings2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import com.alsabex.selfcare.id.R
import settings.MarketingSettings.MarketingSettingsItem
import settings3.MarketingSettingsViewModel

class MarketingSettingsAdapter(val items: List<MarketingSettingsItem>,
                               val viewModel: MarketingSettingsViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as MarketingSettingViewHolder
        val item = items[position]
        holder.header.text = item.title
        holder.description.text = item.description
        // Cleared before isChecked is set so that setting the recycled switch does not fire the
        // previous row's listener.
        holder.toggle.setOnCheckedChangeListener(null)
        // apply returns the non-null Boolean, so the elvis branch runs only when value is null:
        // true or false shows the switch, and null hides it.
        item.value?.apply {
            holder.toggle.visibility = View.VISIBLE
            holder.toggle.isChecked = this
        } ?: kotlin.run {
            holder.toggle.visibility = View.GONE
        }
        // Holders are reused; the previous row's listener is cleared above, so when id is null the
        // toggle has no listener.
        item.id?.let { id ->
            holder.toggle.setOnCheckedChangeListener(MarketingSwitchListener(this, id))
        }
        if (item.options.isNullOrEmpty()) {
            holder.optionList.visibility = View.GONE
        } else {
            holder.optionList.visibility = View.VISIBLE
            // The !! holds because isNullOrEmpty returned false, which means options is not null.
            holder.optionList.adapter = MarketingOptionAdapter(item.options!!, viewModel)
            // A new adapter and layout manager are built on each bind of a row with options.
            holder.optionList.layoutManager = LinearLayoutManager(holder.itemView.context, RecyclerView.VERTICAL, false)
            holder.optionList.addItemDecoration(DividerItemDecoration(holder.itemView.context, RecyclerView.VERTICAL))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MarketingSettingViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.marketing_setting_layout, parent, false))
    }

    inner class MarketingSettingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val header: TextView = view.findViewById(R.id.marketing_setting_header)
        val description: TextView = view.findViewById(R.id.marketing_setting_description)
        val toggle: SwitchCompat = view.findViewById(R.id.marketing_setting_switch)
        val optionList: RecyclerView = view.findViewById(R.id.marketing_setting_option_list)
    }
}
