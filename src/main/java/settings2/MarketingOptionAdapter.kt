/*
 * Lists the options of one marketing setting, each row with a title and a switch. Every bind gives
 * the switch a new MarketingOptionCheckListener built from this adapter and the row's option.
 */
package settings2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.alsabex.selfcare.id.R
import settings.MarketingSettings.MarketingSettingsItem.MarketingSettingsOption
import settings3.MarketingSettingsViewModel

class MarketingOptionAdapter(val options: List<MarketingSettingsOption>,
                             val viewModel: MarketingSettingsViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = options.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only returns OptionViewHolder; any other
        // holder would throw ClassCastException.
        holder as OptionViewHolder
        val option = options[position]
        holder.title.text = option.title
        // The old listener is cleared before the checked state is set, so a reused holder's old
        // listener cannot fire for the previous option.
        holder.value.setOnCheckedChangeListener(null)
        holder.value.isChecked = option.value
        // A fresh listener on each bind captures the option now shown, so a recycled row reports
        // the right option.
        holder.value.setOnCheckedChangeListener(MarketingOptionCheckListener(this, option))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return OptionViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.marketing_setting_item_layout, parent, false))
    }

    /**
     * Views are looked up once when the holder is created, not on every bind.
     */
    inner class OptionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.marketing_setting_option_title)
        val value: SwitchCompat = view.findViewById(R.id.marketing_setting_option_value)
    }
}
