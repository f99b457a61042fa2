/*
 * Maps a network BaseResponse holding a DiscoverFeedModel into DiscoverFeedEvents for an Rx map
 * step. Each component becomes a DiscoverFeedItem with its joined query filters, a date filter id,
 * optional metadata and one DiscoverEventItem per entry. A component whose type resolves to
 * FEATURED becomes the featured item, and the rest become sections in input order. Missing paging
 * values default to page 1 of 1.
 */
package app.discover.mapper

import app.animation.UsageFormatter
import app.discover.DiscoverFeedEvents
import app.discover.DiscoverFeedItem
import app.discover.DiscoverFeedItemMetadata
import app.discover.DiscoverFeedModel
import app.events.DiscoverEventItem
import com.alsabex.api.model.account.PriceModel
import com.alsabex.selfcare.discover.data.ComponentType
import com.alsabex.selfcare.repo.network.BaseResponse
import io.reactivex.functions.Function
import java.util.Locale

class DiscoverResponseMapper : Function<Any, Any> {
    override fun apply(before: Any): Any {
        // The cast throws if the input is not a BaseResponse. A null result does not throw and
        // yields an empty feed with no featured item.
        val response = before as BaseResponse<*>
        val model = response.getResult() as DiscoverFeedModel?
        // A present but empty component list is treated as an error
        if (model?.components?.size == 0) {
            throw Exception()
        }
        val page = model?.page ?: 1
        val totalPages = model?.totalPages ?: 1
        var featured: DiscoverFeedItem? = null
        val sections = mutableListOf<DiscoverFeedItem>()
        for (component in model?.components ?: emptyList()) {
            var dateFilterId: Int? = null
            val filters = mutableMapOf<String, String>()
            for (filter in component.queryFilter ?: emptyList()) {
                // Filters with no key or no values are skipped. Values are joined with commas, so
                // ["3","7"] becomes "3,7", and a repeated key keeps its last entry.
                val key = filter.key ?: continue
                val values = filter.values
                if (values.isNullOrEmpty()) {
                    continue
                }
                filters[key] = values.joinToString(",")
                // Only the first date value is parsed, so ["7","9"] gives 7. A non-numeric value
                // gives 0.
                if (key == "date") {
                    val firstFilterValue = values.firstOrNull()
                    val filterDateId = firstFilterValue?.toIntOrNull()
                    dateFilterId = filterDateId ?: 0
                }
            }
            var metadata: DiscoverFeedItemMetadata? = null
            component.componentMetadata?.also {
                metadata = DiscoverFeedItemMetadata(
                    it.title,
                    it.subTitle,
                    it.backgroundImage,
                    it.iconImage,
                    it.buttonTitle,
                    it.creatorName,
                    it.description,
                    it.displayActionButton
                )
            }
            val events = mutableListOf<DiscoverEventItem>()
            component.list?.forEach { entity ->
                val meta = entity.metadata

                // Missing entity or metadata fields fall back to the fixed default text, zero
                // likes or false flags.
                events.add(
                    DiscoverEventItem(
                        entity.id,
                        entity.type,
                        meta?.category ?: "ABCD",
                        entity.image,
                        entity.deeplink ?: "ABCD",

                        meta?.title ?: "ABCD",
                        meta?.date ?: "ABCD",
                        meta?.time?.display ?: "ABCD",
                        meta?.location ?: "ABCD",
                        meta?.likes ?: 0,
                        meta?.isLiked ?: false,
                        meta?.eventDescription?.eventDeeplink ?: "ABCD",
                        meta?.distance ?: "ABCD",
                        meta?.eventDescription?.eventContent ?: "ABCD",
                        meta?.purchasePrice?.price?.let {
                            // Only positive prices are formatted. Zero, negative or missing prices
                            // use the fixed default text.
                            if (it.value > 0)
                                UsageFormatter.formatPrice(PriceModel(it.prefix, it.value, it.postfix), false)
                            else
                                "ABCD"
                        } ?: "ABCD",
                        meta?.canCheckIn ?: false,
                        meta?.hasCheckedIn ?: false,
                        meta?.purchasePrice?.buttonTitle
                    )
                )
            }

            val feedItem = DiscoverFeedItem(
                component.type?.takeIf { it.isNotEmpty() }
                    ?.uppercase(Locale.ENGLISH)?.let {
                        if (ComponentType.values().any { type -> type.name == it })
                            ComponentType.valueOf(it)
                        else
                            ComponentType.NONE
                    } ?: ComponentType.NONE,
                filters,
                dateFilterId ?: 0,
                metadata,
                events
            )
            when (feedItem.type) {
                ComponentType.FEATURED -> {
                    // If several components are FEATURED, the last one wins, and the earlier ones
                    // are dropped rather than added to sections.
                    featured = feedItem
                }

                else -> {
                    sections.add(feedItem)
                }
            }
        }
        return DiscoverFeedEvents(page, totalPages, featured, sections)
    }
}
