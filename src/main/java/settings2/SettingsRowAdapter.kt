/*
 * Fills the settings screen's list, one card per item. An item's id is its view type:
 * onCreateViewHolder matches it against SettingsEnum ordinals to pick the card layout, inflates it
 * through data binding and wraps it in the matching holder. onBindViewHolder then hands the item
 * at that position to that holder's bind. Each bind casts the item to the subtype its card
 * expects, copies texts and switch states into the views, and attaches listeners that get this
 * adapter, and through it the shared SettingsViewModel. The roaming display and boost holders also
 * write the item's state into view model LiveData and observe it.
 */
package settings2

import app.seats.BonusClickListener
import app.seats.ContentClickListener
import list.adapter.BaseItemAdapter
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.article.DataClickListener
import app.binding.IntlResetSettingsCardBinding
import app.binding.ContainerBinding
import app.binding.ContainerBindingBase
import app.binding.IntlSettingsAboutCardBinding
import app.binding.ParentalControlCardBinding
import app.binding.RoamingToggleBinding
import app.binding.SecurityOptionsBaseBinding
import app.binding.SummaryBinding
import app.binding.SwitchRowBinding
import app.binding.SwitchSettingBinding
import app.binding.TextBindingBase
import app.binding.ToggleBinding
import app.callbacks5.SettingsCheckListener
import app.clicks.ActionClickListener
import app.clicks.DispatchClickListener
import app.clicks.DispatchClickListener2
import app.discover2.LiveDataObserver
import app.discover2.MultiActionClickListener
import app.roaming.ParentalControlItem
import app.roaming.SettingAboutItem
import app.roaming.SettingAnalyticsItem
import app.roaming.SettingBoostItem
import app.roaming.SettingDebugItem
import app.roaming.SettingItem
import app.roaming.SettingMarketingItem
import app.roaming.SettingResetItem
import app.roaming.SettingRoamingInfoToggleItem
import app.roaming.SettingRoamingItem
import app.roaming.SettingRoamingRatesItem
import app.roaming.SettingSecurityItem
import app.roaming.SettingsHeaderItem
import app.ui.BaseViewHolder
import app.ui.click2.ClickRouter
import app.ui.click2.LiveDataObserver as StateObserver
import app.ui.click2.ViewClickHandler
import app.ui.listeners.DispatchingClickListener
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.menu.SettingsEnum
import com.alsabex.selfcare.v2.settings.viewmodel.SettingsViewModel
import app.ui.billing.ActionClickListener as SubtitleClickListener
import widget.click.WidgetClickListener

/**
 * Rows come from BaseItemAdapter's items; each item's id must be the ordinal of a SettingsEnum
 * entry that onCreateViewHolder handles, and the item must be of the subtype that branch's holder
 * casts to.
 */
class SettingsRowAdapter(val viewModel: SettingsViewModel) : BaseItemAdapter<SettingItem, RecyclerView.ViewHolder>() {
    companion object {
        const val viewType = 0
    }


    override fun getItemCount() = items.size

    /**
     * Items with the same id share recycled holders, so they must all be the same SettingItem
     * subtype, or the holder's cast in bind throws ClassCastException.
     */
    override fun getItemViewType(position: Int) = items[position].id

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Unchecked cast: it holds because every holder onCreateViewHolder returns extends
        // BaseViewHolder<SettingItem>.
        val baseViewHolder = holder as BaseViewHolder<SettingItem>
        baseViewHolder.bind(items[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Branches compare against enum ordinals, so reordering SettingsEnum changes which id gets
        // which card; an id with no branch throws IllegalStateException with an empty message.
        val viewHolder = when (viewType) {
            SettingsEnum.HEADER_ITEM.ordinal -> {
                val headerBinding: TextBindingBase =
                    DataBindingUtil.inflate(layoutInflater, R.layout.layout_settings_header, parent, false)
                HeaderViewHolder(headerBinding)
            }
            SettingsEnum.ROAMING_INFO.ordinal -> {
                val roamingBinding: RoamingToggleBinding = DataBindingUtil.inflate(
                    layoutInflater, R.layout.intl_settings_roaming_card, parent, false
                )
                RoamingInfoViewHolder(roamingBinding)
            }
            SettingsEnum.ROAMING_DISPLAY.ordinal -> {
                val displayBinding: SwitchRowBinding = DataBindingUtil.inflate(
                    layoutInflater, R.layout.intl_settings_roaming_info_toggle_card, parent, false
                )
                RoamingDisplayViewHolder(displayBinding)
            }
            SettingsEnum.ROAMING_RATES.ordinal -> {
                val ratesBinding: ContainerBinding = DataBindingUtil.inflate(
                    layoutInflater, R.layout.intl_settings_roaming_rates_card, parent, false
                )
                RoamingRatesViewHolder(ratesBinding)
            }
            SettingsEnum.MARKETING.ordinal -> {
                val marketingBinding: ContainerBindingBase = DataBindingUtil.inflate(
                    layoutInflater, R.layout.intl_settings_marketing_card, parent, false
                )
                MarketingViewHolder(marketingBinding)
            }
            SettingsEnum.ABOUT_INFO.ordinal -> {
                val aboutBinding: IntlSettingsAboutCardBinding = DataBindingUtil.inflate(
                    layoutInflater, R.layout.intl_settings_about_card, parent, false
                )
                AboutViewHolder(aboutBinding)
            }
            SettingsEnum.PARENTAL_CONTROL_ITEM.ordinal -> {
                val aboutBinding: ParentalControlCardBinding = DataBindingUtil.inflate(
                    layoutInflater, R.layout.intl_settings_parental_control_card, parent, false
                )
                ParentalControlViewHolder(aboutBinding)
            }
            SettingsEnum.SECURITY_ITEM.ordinal -> {
                val securityBinding: SecurityOptionsBaseBinding = DataBindingUtil.inflate(
                    layoutInflater, R.layout.intl_settings_security_card, parent, false
                )
                SecurityViewHolder(securityBinding)
            }
            SettingsEnum.ANALYTICS_ITEM.ordinal -> {
                val securityBinding: ToggleBinding = DataBindingUtil.inflate(
                    layoutInflater, R.layout.intl_settings_analytics_card, parent, false
                )
                AnalyticsViewHolder(securityBinding)
            }
            SettingsEnum.BOOST_ITEM.ordinal -> {
                val boostBinding: SwitchSettingBinding = DataBindingUtil.inflate(
                    layoutInflater, R.layout.intl_settings_boost_card, parent, false
                )
                BoostViewHolder(boostBinding)
            }

            SettingsEnum.RESET_ITEM.ordinal -> {
                val resetBinding: IntlResetSettingsCardBinding = DataBindingUtil.inflate(
                    layoutInflater, R.layout.intl_reset_settings_card, parent, false
                )
                ResetViewHolder(resetBinding)
            }
            SettingsEnum.DEBUG_ITEM.ordinal -> {
                val debugBinding: SummaryBinding = DataBindingUtil.inflate(
                    layoutInflater, R.layout.intl_debug_settings_card, parent, false
                )
                DebugViewHolder(debugBinding)
            }
            else -> throw IllegalStateException("")
         }

        return viewHolder
    }

    inner class HeaderViewHolder(binding: TextBindingBase) : BaseViewHolder<SettingItem>(binding) {

        override fun bind(item: SettingItem, position: Int) {
            val eModel = item as SettingsHeaderItem
            // A null header skips setText, so a recycled holder keeps the previous item's header
            // text.
            eModel.header?.let {
                (binding as TextBindingBase).textView.setText(it)
            }
        }
    }

    inner class RoamingInfoViewHolder(binding: RoamingToggleBinding) : BaseViewHolder<SettingItem>(binding) {

        override fun bind(item: SettingItem, position: Int) {
            // type, compared ignoring case, picks the card's shape: "toggle" shows only
            // headerLayout, "list" (or "LIST") shows only contentLayout, and any other value hides
            // both.
            val eModel = item as SettingRoamingItem
            // Fields land crosswise: title goes to statusText, subtitle to titleText, text to
            // amountText and processingText to subtitleText; each null field keeps the view's
            // earlier text.
            eModel.title?.let {
                (binding as RoamingToggleBinding).statusText.setText(it)
            }
            eModel.subtitle?.let {
                (binding as RoamingToggleBinding).titleText.setText(it)
            }
            eModel.text?.let {
                (binding as RoamingToggleBinding).amountText.setText(it)
            }
            // processingText also decides subtitleText's visibility at the end of bind: null hides
            // it, any text shows it.
            eModel.processingText?.let {
                (binding as RoamingToggleBinding).subtitleText.setText(it)
            }
            (binding as RoamingToggleBinding).headerLayout.setOnClickListener(
                BonusClickListener(
                    this@SettingsRowAdapter,
                    eModel,
                    6
                )
            )
            (binding as RoamingToggleBinding).headerLayout.visibility = if (
                eModel.type.equals(
                    "toggle",
                    true
                )
            ) View.VISIBLE else View.GONE
            // A null isRoaming leaves the toggle as it was, which may be the state of the item
            // this holder last showed.
            eModel.isRoaming?.let {
                (binding as RoamingToggleBinding).toggle.isChecked = it
            }
            (binding as RoamingToggleBinding).contentLayout.setOnClickListener(
                ActionClickListener(
                    this@SettingsRowAdapter,
                    eModel,
                    7
                )
            )
            (binding as RoamingToggleBinding).contentLayout.visibility = if (
                eModel.type.equals(
                    "list",
                    true
                )
            ) View.VISIBLE else View.GONE
            (binding as RoamingToggleBinding).subtitleText.visibility =
                if (eModel.processingText != null) View.VISIBLE else View.GONE
        }

    }

    inner class RoamingDisplayViewHolder(binding: SwitchRowBinding) :
        BaseViewHolder<SettingItem>(binding) {

        override fun bind(item: SettingItem, position: Int) {
            val eModel = item as SettingRoamingInfoToggleItem
            // roamingEnabledOnDashboard is written into the view model before the observe call
            // below, so the newly added observer receives it as the current value.
            eModel.roamingEnabledOnDashboard.let { viewModel.setUnlimitedDataState(it)
            }
            (binding as SwitchRowBinding).container.setOnClickListener(
                ClickRouter(
                    this@SettingsRowAdapter,
                    11
                )
            )
            // The view's context must be a LifecycleOwner or this cast throws; the observer is
            // tied to that owner's lifecycle, not to the holder, and each bind adds one more.
            viewModel.unlimitedDataState.observe(binding.root.context as LifecycleOwner, LiveDataObserver(this, 8))
        }

    }

    inner class RoamingRatesViewHolder(binding: ContainerBinding) : BaseViewHolder<SettingItem>(binding) {

        override fun bind(item: SettingItem, position: Int) {
            val eModel = item as SettingRoamingRatesItem
            (binding as ContainerBinding).container.setOnClickListener(
                DispatchClickListener(
                    this@SettingsRowAdapter,
                    eModel,
                    11
                )
            )
        }

    }

    inner class MarketingViewHolder(binding: ContainerBindingBase) : BaseViewHolder<SettingItem>(binding) {

        override fun bind(item: SettingItem, position: Int) {
            val eModel = item as SettingMarketingItem
            (binding as ContainerBindingBase).rootLayout.setOnClickListener(
                WidgetClickListener(
                    this@SettingsRowAdapter,
                    eModel,
                    7
                )
            )
        }

    }

    inner class AboutViewHolder(binding: IntlSettingsAboutCardBinding) : BaseViewHolder<SettingItem>(binding) {

        override fun bind(item: SettingItem, position: Int) {
            val eModel = item as SettingAboutItem
            (binding as IntlSettingsAboutCardBinding).rootLayout.setOnClickListener(
                DataClickListener(
                    this@SettingsRowAdapter,
                    eModel,
                    6
                )
            )
        }

    }

    inner class ParentalControlViewHolder(binding: ParentalControlCardBinding) :
        BaseViewHolder<SettingItem>(binding) {

        override fun bind(item: SettingItem, position: Int) {
            val eModel = item as ParentalControlItem
            // A null title or subtitle keeps the earlier text; the subtitle's click listener is
            // set whatever the subtitle holds.
            eModel.title?.let {
                (binding as ParentalControlCardBinding).titleText.setText(it)
            }
            (binding as ParentalControlCardBinding).subtitleText.setOnClickListener(
                SubtitleClickListener(
                    this@SettingsRowAdapter,
                    eModel,
                    2
                )
            )
            eModel.subtitle?.let {
                (binding as ParentalControlCardBinding).subtitleText.setText(it)
            }
            // Color.parseColor takes forms such as "#RRGGBB" and throws IllegalArgumentException
            // on text it can't parse, which would fail this bind.
            eModel.subtitleColor?.let {
                (binding as ParentalControlCardBinding).subtitleText.setTextColor(Color.parseColor(it))
            }
            (binding as ParentalControlCardBinding).rootLayout.setOnClickListener(
                ContentClickListener(
                    this@SettingsRowAdapter,
                    eModel,
                    5
                )
            )
            (binding as ParentalControlCardBinding).toggle.isChecked = eModel.enabled
        }
    }

    inner class SecurityViewHolder(binding: SecurityOptionsBaseBinding) :
        BaseViewHolder<SettingItem>(binding) {

        override fun bind(item: SettingItem, position: Int) {
            val eModel = item as SettingSecurityItem
            (binding as SecurityOptionsBaseBinding).layout.setOnClickListener(
                DispatchClickListener2(
                    this@SettingsRowAdapter,
                    eModel,
                    9
                )
            )
        }
    }

    inner class AnalyticsViewHolder(binding: ToggleBinding) : BaseViewHolder<SettingItem>(binding) {

        override fun bind(item: SettingItem, position: Int) {
            // The check listener is attached before isChecked is set, so when enabled differs from
            // the toggle's current state, setting it calls SettingsCheckListener just as a user
            // switch would.
            val eModel = item as SettingAnalyticsItem
            (binding as ToggleBinding).toggle.setOnCheckedChangeListener(SettingsCheckListener(this@SettingsRowAdapter, 1))
            (binding as ToggleBinding).toggle.isChecked = eModel.enabled
        }
    }

    inner class BoostViewHolder(binding: SwitchSettingBinding) : BaseViewHolder<SettingItem>(binding) {

        override fun bind(item: SettingItem, position: Int) {
            val eModel = item as SettingBoostItem
            // postValue delivers on the main thread after this bind returns, not at once; if
            // several posts land before delivery, observers get only the last one.
            viewModel.loadingState.postValue(eModel.enabled)
            (binding as SwitchSettingBinding).frameLayout.setOnClickListener(
                DispatchingClickListener(
                    this@SettingsRowAdapter,
                    9
                )
            )
            // As with the roaming display card, the context must be a LifecycleOwner and every
            // bind adds another observer on loadingState.
            viewModel.loadingState.observe(binding.root.context as LifecycleOwner, StateObserver(this, 6))
        }
    }

    inner class ResetViewHolder(binding: IntlResetSettingsCardBinding) : BaseViewHolder<SettingItem>(binding) {

        override fun bind(item: SettingItem, position: Int) {
            val eModel = item as SettingResetItem
            (binding as IntlResetSettingsCardBinding).rootLayout.setOnClickListener(
                ViewClickHandler(
                    this@SettingsRowAdapter,
                    13
                )
            )
        }
    }

    inner class DebugViewHolder(binding: SummaryBinding) : BaseViewHolder<SettingItem>(binding) {

        override fun bind(item: SettingItem, position: Int) {
            // The item is cast even though it is only handed to the listener, so a row whose id
            // points here must be a SettingDebugItem.
            val eModel = item as SettingDebugItem
            (binding as SummaryBinding).rootLayout.setOnClickListener(
                MultiActionClickListener(
                    this@SettingsRowAdapter,
                    eModel,
                    7
                )
            )
        }
    }
}
