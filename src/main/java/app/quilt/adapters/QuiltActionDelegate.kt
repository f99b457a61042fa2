/*
 * Binds two layouts, chosen by the constructor's variant. Variant 0 turns a ButtonCard into a
 * single titled button. Any other value turns a NotificationBannerBlock's components into a
 * horizontal, page-snapping carousel with dot indicators and two extra clickable cards. All
 * overrides switch on the same fixed variant, so each layout must contain the ids its branch looks
 * up, and bindItem's casts rely on that pairing. Each carousel bind rebuilds the inner adapter,
 * layout manager, snap helper and decoration on the reused RecyclerView.
 */
package app.quilt.adapters

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.indicator.SelectedDotDecoration
import app.seats.ContentClickListener
import app.measurement.AppUtils
import app.recycler2.BindingItemAdapter
import app.recycler2.ItemViewHolder
import app.tile.ButtonCard
import app.ui.binding.CardsRecyclerBinding
import app.ui.binding.FrameButtonBinding
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.alsabex.selfcare.id.R
import com.google.android.material.card.MaterialCardView
import options.OptionClickListener
import quilt2.QuiltDataSource
import components.NotificationBannerBlock

/**
 * One delegate class serving two item types chosen by variant: 0 binds a ButtonCard to a single
 * button, any other value binds a NotificationBannerBlock to a horizontal card carousel.
 */
internal class QuiltActionDelegate(
    @JvmField val handler: QuiltDataSource,
    private val variant: Int
) : BindingItemAdapter() {

    /**
     * Variant decides the accepted type; with variant 0 a NotificationBannerBlock is never
     * claimed, and with any other variant a ButtonCard is never claimed.
     */
    override fun isForItem(item: Any): Boolean {
        return when {
            variant == 0 -> {
                item is ButtonCard
            }
            item is NotificationBannerBlock -> {
                true
            }
            else-> false
        }
    }

    /**
     * Variant 0 needs a FrameLayout root holding one Button. Otherwise the root must be a
     * MaterialCardView holding nextButton, prevButton and recycler, checked in that order, and the
     * first missing one is named in the NullPointerException.
     */
    override fun createBinding(view: View): ViewBinding {
        return when (variant) {
            0 -> {
                val id = R.id.button
                val button = ViewBindings.findChildViewById<Button>(view, id)
                if (button != null) {
                    FrameButtonBinding((view as FrameLayout), button)
                } else {
                    val name = view.resources.getResourceName(id)
                    throw NullPointerException("Missing required view with ID: ".plus(name))
                }
            }
            else -> {
                var id = R.id.nextButton
                val nextButton = ViewBindings.findChildViewById<MaterialCardView>(view, id)
                if (nextButton != null) {
                    id = R.id.prevButton
                    val prevButton = ViewBindings.findChildViewById<MaterialCardView>(view, id)
                    if (prevButton != null) {
                        id = R.id.recycler
                        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
                        if (recyclerView != null) {
                            CardsRecyclerBinding(
                                (view as MaterialCardView),
                                nextButton,
                                prevButton,
                                recyclerView
                            )
                        } else {
                            val name = view.resources.getResourceName(id)
                            throw NullPointerException("Missing required view with ID: ".plus(name))
                        }
                    } else {
                        id = R.id.prevButton
                        val name = view.resources.getResourceName(id)
                        throw NullPointerException("Missing required view with ID: ".plus(name))
                    }
                } else {
                    id = R.id.nextButton
                    val name = view.resources.getResourceName(id)
                    throw NullPointerException("Missing required view with ID: ".plus(name))
                }
            }
        }
    }

    override fun bindItem(holder: ItemViewHolder, item: Any, position: Int) {
        val itemHolder = holder as ItemViewHolder.BindingViewHolder

        when (variant) {
            0 -> {
                val bindings = itemHolder.binding as FrameButtonBinding
                val title = item as ButtonCard
                bindings.run {
                    button.text = title.data?.title
                    // this@QuiltActionDelegate is needed because inside run the plain this is the
                    // binding. The listener gets the delegate, the card and the constant 2.
                    button.setOnClickListener(ContentClickListener(this@QuiltActionDelegate, title, 2))
                }
            }
            else -> {
                val noticeBlock = (item as NotificationBannerBlock)
                val binding = itemHolder.binding as CardsRecyclerBinding

                // A new adapter and new helpers are made on every bind, so a recycled carousel
                // never shares them with its previous item.
                val adapter = AppUtils.createAdaptersWithDefaults(handler)
                val selectedItemSnapHelper = PagerSnapHelper()
                val selectedDotDecoration = SelectedDotDecoration(
                    holder.context.resources.getColor(R.color.circlesBlackLight),
                    holder.context.resources.getColor(R.color.circlesBG_04)
                )
                val widgetListLayoutManager =
                    LinearLayoutManager(holder.context, RecyclerView.HORIZONTAL, false)
                with(binding.recyclerView) {
                    layoutManager = widgetListLayoutManager
                    setAdapter(adapter)
                    isNestedScrollingEnabled = false
                    // SnapHelper.attachToRecyclerView throws if the RecyclerView already has a
                    // fling listener. A recycled view still holds the one set by the previous
                    // bind's helper, so it is cleared before the new PagerSnapHelper is attached.
                    onFlingListener = null
                    selectedItemSnapHelper.attachToRecyclerView(this)
                    // Removing all decorations first keeps dot indicators from stacking up on a
                    // view that is bound again.
                    while (itemDecorationCount > 0) removeItemDecorationAt(0)
                }
                val components = noticeBlock.components

                // With null components nothing below runs: the adapter stays empty, and
                // firstSubCard and recyclerContainer keep their previous visibility and listeners.
                components?.let {
                    adapter.setData(components)

                    // The dots, firstSubCard and recyclerContainer appear only for more than one
                    // component. With 3 components all are shown; with 1, none are.
                    if (components.size > 1) {
                        binding.recyclerView.addItemDecoration(selectedDotDecoration)
                    }

                    AppUtils.setVisible(binding.firstSubCard, components.size > 1)
                    // Both listeners receive this bind's layout manager and holder, which ties
                    // them to the carousel just configured. Only the OptionClickListener also gets
                    // the component list.
                    binding.firstSubCard.setOnClickListener(
                        OptionClickListener(
                            widgetListLayoutManager,
                            components,
                            itemHolder,
                            1
                        )
                    )

                    AppUtils.setVisible(binding.recyclerContainer, components.size > 1)
                    binding.recyclerContainer.setOnClickListener(
                        ContentClickListener(
                            widgetListLayoutManager,
                            itemHolder,
                            4
                        )
                    )
                }
            }
        }
    }

    /**
     * Each layout must match its createBinding branch: a FrameLayout root with a button for
     * variant 0, and a MaterialCardView root for the carousel.
     */
    override fun getLayoutId(): Int {
        return when (variant) {
            0 -> R.layout.quilt_comp_tile_button
            else -> R.layout.layout_quilt_widget_notification_banner
        }
    }
}
