/*
 * Handles an addon section being expanded or collapsed. It records the new state on the first card
 * of the shared section list and re-submits that list to itemAdapter. It then reveals or fades
 * fullList and reports collapsedList's height to adapter.quiltApi. addonSections is a Ref, so the
 * list is read at call time.
 */
package com.alsabex.selfcare.v2.quiltV2.adapter.wadapters

import androidx.recyclerview.widget.RecyclerView
import app.measurement.AppUtils
import app.quilt.widget.AddonExpandableWidgetDelegate
import app.quilt.widget.ExpandableListener
import app.recycler2.MultiTypeAdapter
import app.tile.SectionCard
import app.tile.CardBase
import kotlin.jvm.internal.Ref

internal class AddonExpandableListener(
    val adapter: AddonExpandableWidgetDelegate,
    val addonSections: Ref.ObjectRef<List<CardBase>>,
    val itemAdapter: MultiTypeAdapter,
    val fullList: RecyclerView,
    val collapsedList: RecyclerView
): ExpandableListener {
    override fun onExpansionChanged(expanded: Boolean, animate: Boolean) {
        adapter.tracker.value.trackSeeMore(expanded)

        // The list must be non-empty and must start with a SectionCard, or first() or the cast
        // throws.
        val cards = addonSections.element
        (((cards.first()) as SectionCard).data)?.collapsed =
            !expanded
        itemAdapter.setData(addonSections.element)

        if (expanded) {
            if (animate) {
                AppUtils.showAndScroll(fullList) {
                }
            } else {
                AppUtils.showAndScroll(fullList) {
                    adapter.quiltApi.postStatus(
                        collapsedList.height
                    )
                }
            }
        } else {
            // Collapsing posts the height negated, so a 300 px list posts -300.
            AppUtils.animateAlpha(fullList) {
                adapter.quiltApi.postStatus(
                    -collapsedList.height
                )
            }
        }
    }
}
