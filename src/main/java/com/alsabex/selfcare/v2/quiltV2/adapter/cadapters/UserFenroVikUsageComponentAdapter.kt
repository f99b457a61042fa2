/*
 * Binds a GaugeTextCard into a roaming usage card made of a gauge and three text lines. The gauge
 * is bound the same way as in the usage-card adapter, and tooltip taps are sent to the
 * QuiltDataSource. The texts come straight from the card data, and nothing is bound when that data
 * is null.
 */
package com.alsabex.selfcare.v2.quiltV2.adapter.cadapters

import android.view.View
import com.alsabex.selfcare.id.R
import databinding.SectionMovieAdapter
import images.ImageLoader
import quilt2.QuiltDataSource
import app.recycler2.BindingItemAdapter
import app.recycler2.ItemViewHolder
import app.tile.GaugeTextCard

class UserFenroVikUsageComponentAdapter(
    private val navigator: QuiltDataSource
) : BindingItemAdapter() {

    override fun createBinding(view: View) = SectionMovieAdapter.bind(view)

    override fun getLayoutId(): Int = R.layout.layout_quilt_component_user_roaming_card_usage

    override fun isForItem(item: Any): Boolean = item is GaugeTextCard

    override fun bindItem(holder: ItemViewHolder, item: Any, position: Int) {
        val binding: SectionMovieAdapter = (holder as ItemViewHolder.BindingViewHolder).binding as SectionMovieAdapter

        val model = item as GaugeTextCard

        model.data?.let {
            it.gauge?.let {
                // The gauge is bound only when the card data has one, and its callback sends the
                // tooltip action through the navigator.
                binding.roamingGauge.bind(
                        ImageLoader.with(binding.roamingGauge),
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

        val textData = model.data
        // When the data is non-null, null texts clear the text views; when the data itself is
        // null, the views are left untouched.
        textData?.let {
            binding.title.text = it.title
            binding.subtitle.text = it.subtitle
            binding.description.text = it.description
        }
    }
}
