/*
 * Shows a fixed list of DiscountAddon bundles as three-text cards and reports taps through
 * onItemClick. The selected bundle is highlighted by comparing each bound addon with
 * selectedAddon. Changing selectedAddon does not redraw rows by itself, so the caller must notify
 * the adapter.
 */
package app.boost2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardThreeTextBinding
import com.alsabex.api.model.shop.DiscountAddon
import com.alsabex.selfcare.id.R

/**
 * Bottom sheet adapter for Boost page Bundles listing
 */
class BundleAdapter(val onItemClick: (DiscountAddon) -> Unit, val bundles: List<DiscountAddon>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Compared with equals against each addon while binding; null leaves every row white.
   */
  var selectedAddon: DiscountAddon? = null

  /**
   * The cast holds because onCreateViewHolder only ever creates BundleViewHolder.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = (holder as BundleViewHolder).run {
    val addon = bundles[position]
    with(binding.rootView) {
      // The listener is set again on every bind, so a recycled row reports the addon at its
      // current position.
      setOnClickListener {
        onItemClick(addon)
      }
      // Highlight the selected addon
      background = ContextCompat.getDrawable(context, if (selectedAddon == addon) R.color.circlesSeconday_01LightWhite
      else R.color.white
      )
    }

    with(binding) {
      thirdText.text = addon.title
      firstText.text = addon.popupSubTitle
      secondText.text = addon.price
    }
  }

  override fun getItemCount(): Int = bundles.size

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // Inflated with attachToRoot false because RecyclerView attaches item views itself.
    val view = LayoutInflater.from(parent.context).inflate(R.layout.bottom_sheet_boost_bundle_item, parent, false)
    val binding = CardThreeTextBinding.bind(view)
    return BundleViewHolder(binding)
  }

  inner class BundleViewHolder(var binding: CardThreeTextBinding) : RecyclerView.ViewHolder(binding.rootView)

}
