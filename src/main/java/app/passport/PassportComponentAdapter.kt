/*
 * Shows a list of passport components in a RecyclerView, with one row layout per component type.
 * getItemViewType maps each component to its type's ordinal, onCreateViewHolder turns that ordinal
 * into an insurance, roaming or ATM holder, and onBindViewHolder hands the component to that
 * holder's bind. Each holder casts the component to its own model and skips binding on a mismatch.
 * Link clicks go back to the caller through onItemClick.
 */
package app.passport

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.sphere.service.model.Passport
import com.alsabex.selfcare.v2.sphere.service.model.PassportComponent
import logging.Logger2
import java.text.NumberFormat

/**
 * Adapter For Passport Components Recycler View.
 */
internal class PassportComponentAdapter(
    @JvmField val onItemClick: (String?) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

  /**
   * The passport components to show.
   */
  var components: List<PassportComponent> = emptyList()

  /**
   * {@inheritDoc}.
   */
  override fun getItemCount(): Int {
    return components.size
  }

  /**
   * {@inheritDoc}.
   */
  override fun getItemViewType(position: Int): Int {
    // The enum ordinal doubles as the view type, so it must match one of the three branches in
    // onCreateViewHolder, and any other type fails there.
    return components[position].type.ordinal
  }

  /**
   * {@inheritDoc}.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // The cast is unchecked; it holds because every holder created below is a ComponentViewHolder
    // of PassportComponent.
    @Suppress("UNCHECKED_CAST") val viewHolder = holder as ComponentViewHolder<PassportComponent>
    viewHolder.bind(components[position])
  }

  /**
   * {@inheritDoc}.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
    with(LayoutInflater.from(parent.context)) {
      when {
        viewType == PassportComponent.ComponentType.INSURANCE.ordinal ->
          InsuranceViewHolder(
            inflate(R.layout.item_sph_passport_insurance, parent, false),
          )

        viewType == PassportComponent.ComponentType.ROAMING.ordinal ->
          RoamingViewHolder(
            inflate(R.layout.item_sph_passport_roam, parent, false),
          )

        viewType == PassportComponent.ComponentType.ATM.ordinal ->
          AtmViewHolder(
            inflate(R.layout.item_sph_passport_atm, parent, false),
          )

        else -> error("")
      }
    }

  internal abstract inner class ComponentViewHolder<T> constructor(view: View) :
    RecyclerView.ViewHolder(view) {
    /**
     * Bind the data to the ViewHolder.
     *
     * @param item the item to bind.
     */
    abstract fun bind(item: T)
  }

  /**
   * Insurance View Holder.
   */
  internal inner class InsuranceViewHolder constructor(root: View) :
    ComponentViewHolder<PassportComponent>(root) {
    private val icon: ImageView = root.findViewById(R.id.ivIcon)
    private val policyDetailsIcon: ImageView = root.findViewById(R.id.ivPolicyDetails)
    private val policyDetailsText: TextView = root.findViewById(R.id.tvPolicyDetails)
    private val claimIcon: ImageView = root.findViewById(R.id.ivClaim)
    private val claimText: TextView = root.findViewById(R.id.tvClaim)

    override fun bind(item: PassportComponent) {
      val model = item as? Passport.Insurance ?: return

      icon.isEnabled = model.enabled
      policyDetailsIcon.isEnabled = model.enabled
      policyDetailsText.isEnabled = model.enabled
      claimIcon.isEnabled = model.enabled
      claimText.isEnabled = model.enabled

      // Listeners are set again on each bind and replace the previous ones, so a recycled row
      // opens the URLs of the item it now shows.
      claimText.setOnClickListener {
        onItemClick(model.claimUrl)
      }
      policyDetailsText.setOnClickListener {
        onItemClick(model.policyUrl)
      }
    }
  }

  /**
   * Roaming View Holder.
   */
  internal inner class RoamingViewHolder constructor(root: View) :
    ComponentViewHolder<PassportComponent>(root) {
    private val icon: ImageView = root.findViewById(R.id.ivIcon)
    private val title: TextView = root.findViewById(R.id.tvTitle)
    private val description: TextView = root.findViewById(R.id.tvDesc)

    @Suppress("MagicNumber")
    override fun bind(item: PassportComponent) {
      val model = item as? Passport.Roaming ?: return
      icon.isEnabled = model.enabled
      title.isEnabled = model.enabled
      description.isEnabled = model.enabled

      // Exactly one decimal digit is shown, with locale separators; in a US locale a boost of 3
      // prints as "3.0" and 12.34 as "12.3".
      val format = NumberFormat.getInstance()
      format.maximumFractionDigits = 1
      format.minimumFractionDigits = 1

      description.text = description.context.getString(
        R.string.lbl_sph_passport_roam_boost,
        format.format(model.usedBoost),
        model.unit,
        format.format(model.totalBoost),
      )
    }
  }

  /**
   * ATM View Holder.
   */
  internal inner class AtmViewHolder constructor(root: View) :
    ComponentViewHolder<PassportComponent>(root) {
    private val items: LinearLayout = root.findViewById(R.id.llItems)
    private val title: TextView = root.findViewById(R.id.tvTitle)

    override fun bind(item: PassportComponent) {
      val model = item as? Passport.Atm ?: return

      // Every slot is first reset to visible and disabled, since a recycled row may still carry
      // the state of a previous item.
      val childCount = items.childCount
      for (i in 0 until childCount) {
        val child = items.getChildAt(i)
        child.setVisibility(View.VISIBLE)
        child.isEnabled = false
      }

      // Five slots are assumed, and the first 5 - total are hidden so that total slots stay
      // visible; for example, total 3 hides slots 0 and 1 and shows slots 2 to 4. Above five
      // nothing is hidden and the case is only logged.
      if (model.total <= 5) {
        for (i in 0 until 5 - model.total) {
          items.getChildAt(i).setVisibility(View.GONE)
        }
      } else {
        Logger2.log("Invalid total: UI can only handle so much!")
      }

      if (model.enabled) {
        // The first used visible children are enabled, counting from the first shown slot.
        val offset = if (model.total <= 5) 5 - model.total else 0
        for (i in offset until offset + model.used) {
          items.getChildAt(i).setEnabled(true)
        }
        title.isEnabled = true
      } else {
        title.isEnabled = false
      }
    }
  }
}
