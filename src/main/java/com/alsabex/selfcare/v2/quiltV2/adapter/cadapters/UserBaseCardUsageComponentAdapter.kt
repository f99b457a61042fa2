/*
 * Binds a GaugeCard into a usage card made of a gauge, a plan-details button with optional left
 * and right icons, and a background image. Each part is bound in its own block, and each block
 * runs only when the card data is non-null. Taps on the gauge tooltip and on the details button
 * are sent to the QuiltDataSource as actions.
 */
package com.alsabex.selfcare.v2.quiltV2.adapter.cadapters

import android.view.View
import com.alsabex.selfcare.id.R
import databinding.HelpSearchBindingBase
import images.ImageLoader
import quilt2.QuiltDataSource
import app.recycler2.BindingItemAdapter
import app.recycler2.ItemViewHolder
import app.tile.GaugeCard

class UserBaseCardUsageComponentAdapter(
    private val navigator: QuiltDataSource
) : BindingItemAdapter() {

    /**
     * The binding type must match the layout returned by getLayoutId, because bindItem casts the
     * holder's binding to this same type.
     */
    override fun createBinding(view: View) = HelpSearchBindingBase.bind(view)

    override fun getLayoutId(): Int = R.layout.layout_quilt_component_user_base_card_usage

    override fun isForItem(item: Any): Boolean = item is GaugeCard

    override fun bindItem(holder: ItemViewHolder, item: Any, position: Int) {
        val binding: HelpSearchBindingBase = (holder as ItemViewHolder.BindingViewHolder).binding as HelpSearchBindingBase

        val model = item as GaugeCard

        model.data?.let {
            it.gauge?.let {
                // The gauge view gets the loader built for it, the fill percentage and texts, the
                // gauge and tooltip images, and a click callback. The gauge is left unbound when
                // the card has no gauge data.
                binding.gaugeView.bind(
                        ImageLoader.with(binding.gaugeView),
                        it.fillPercentage,
                        it.gaugeTitle,
                        it.description,
                        it.subtitle,
                        it.gaugeImage,
                        it.tooltip?.tooltipImage
                ) {
                    navigator.sendAction(it.tooltip?.action)
                }
            }
        }

        model.data?.let {
            it.detailsButton?.let { buttonData ->
                binding.planDetailsButton.text = buttonData.detailsButtonTitle
                // Each icon container is set to VISIBLE or GONE on every bind, so a recycled row
                // never shows an icon from an earlier card. The left and right icons are decided
                // independently.
                buttonData.detailsButtonImage?.let { planDetailsIcon ->
                    ImageLoader.with(binding.planDetailsIcon)
                        .load(planDetailsIcon)
                        .dontTransform()
                        .into(binding.planDetailsIcon)
                    binding.planDetailsIconContainer.visibility = View.VISIBLE
                } ?: run {
                    binding.planDetailsIconContainer.visibility = View.GONE
                }
                buttonData.detailsButtonImageRight?.let { planDetailsIconRight ->
                    ImageLoader.with(binding.planDetailsRightIcon)
                            .load(planDetailsIconRight)
                            .dontTransform()
                            .into(binding.planDetailsRightIcon)
                    binding.planDetailsIconContainerRight.visibility = View.VISIBLE
                } ?: run {
                    binding.planDetailsIconContainerRight.visibility = View.GONE
                }
                binding.planDetails.setOnClickListener { navigator.sendAction(buttonData.action) }
            }
        }

        model.data?.let {
            it.backgroundImage?.let {
                ImageLoader.with(binding.backgroundImage)
                        .load(it)
                        .dontAnimate()
                        .into(binding.backgroundImage)
            }
        }
    }
}
