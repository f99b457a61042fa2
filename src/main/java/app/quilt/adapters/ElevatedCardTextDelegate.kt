/*
 * Binds two elevated card layouts, chosen by the constructor's variant. Variant 0 takes a
 * TileDetailsComponent and fills two nested vertical lists, one of detail rows and one of buttons.
 * Any other value takes a LinkCard and shows a title plus a description in which the hyperlink
 * substring is colored. All overrides switch on the same fixed variant, so the inflated layout,
 * the binding built from it and the casts in bindItem must correspond. The nested adapters receive
 * the shared QuiltDataSource handler, and a LinkCard's action goes to a click listener on the card
 * container.
 */
package app.quilt.adapters

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks3.MultiClickListener
import logging.Logger2
import app.measurement.AppUtils
import app.recycler2.BindingItemAdapter
import app.recycler2.ItemViewHolder
import app.tile.LinkCard
import app.tile.TileDetailsComponent
import app.ui.binding.FrameRecyclerPairBinding
import app.ui.binding.LinearTwoTextPairBinding
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.alsabex.selfcare.id.R
import quilt.ui.DetailsCardAdapter
import quilt2.QuiltDataSource

internal class ElevatedCardTextDelegate(
    val handler: QuiltDataSource,
    private val variant: Int
) : BindingItemAdapter() {

    override fun isForItem(item: Any): Boolean {
        return when {
            variant == 0 -> item is TileDetailsComponent
            else -> item is LinkCard
        }
    }

    override fun createBinding(view: View): ViewBinding {
        return when (variant) {
            0 -> {
                // The list layout is bound through the binding class's own bind method, which does
                // its own child checks.
                FrameRecyclerPairBinding.bind(view)
            }
            else -> {
                // The root must be a LinearLayout. subtitle is looked up before title, so when
                // both are missing the error names subtitle.
                val layout = view as LinearLayout
                var id = R.id.subtitle
                val subtitle = ViewBindings.findChildViewById<TextView>(view, id)
                if (subtitle != null) {
                    // Title and subtitle are looked up by id; both
                    // must be present in the layout.
                    id = R.id.title
                    val title = ViewBindings.findChildViewById<TextView>(view, id)
                    if (title != null) {
                        LinearTwoTextPairBinding(
                            layout,
                            layout,
                            subtitle,
                            title,
                        )
                    } else {
                        val name = view.resources.getResourceName(id)
                        throw NullPointerException("Missing required view with ID: ".plus(name))
                    }
                } else {
                    id = R.id.subtitle
                    val name = view.resources.getResourceName(id)
                    throw NullPointerException("Missing required view with ID: ".plus(name))
                }
            }
        }
    }

    override fun bindItem(holder: ItemViewHolder, item: Any, position: Int) {
        val vh = holder as ItemViewHolder.BindingViewHolder
        when (variant) {
            0 -> {
                val binding = vh.binding as FrameRecyclerPairBinding
                val elevated = (item as TileDetailsComponent)

                // The detail list gets a fresh DetailsCardAdapter and layout manager on each bind.
                // When details is null nothing is set, so a recycled view keeps its previous
                // detail list.
                elevated.data?.details?.let {
                    val adapter = DetailsCardAdapter(handler)
                    val widgetListLayoutManager =
                        LinearLayoutManager(binding.rootView.context, RecyclerView.VERTICAL, false)
                    with(binding.widgetList) {
                        layoutManager = widgetListLayoutManager
                        setAdapter(adapter)
                    }
                    // Items are assigned after the adapter is attached, and notifyDataSetChanged
                    // makes the list show them.
                    adapter.items = it
                    adapter.notifyDataSetChanged()
                }

                // This adapter is created before the null check but is attached only when data is
                // non-null.
                val adapter = AppUtils.createAdaptersWithDefaults(handler)
                elevated.data?.let {
                    val widgetListLayoutManager =
                        LinearLayoutManager(vh.itemView.context, RecyclerView.VERTICAL, false)
                    with(binding.componentList) {
                        layoutManager = widgetListLayoutManager
                        setAdapter(adapter)
                    }
                    val buttons = it.buttons
                    // The button list is shown only for a non-empty list; null or empty hides it.
                    // setData runs for any non-null list, so an empty list still reaches the
                    // adapter while the list is hidden.
                    AppUtils.setVisible(binding.componentList, !(buttons.isNullOrEmpty()))

                    it.buttons?.let {
                       adapter.setData(it)
                    }
                }
            }
            else -> {
                val binding = vh.binding as LinearTwoTextPairBinding
                val card = (item as LinkCard)
                card.data?.let {
                    it.title?.let {
                        // An empty title hides tv2. A null title skips the block and leaves tv2 as
                        // it was.
                        binding.tv2.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
                        binding.tv2.text = it
                    }
                }

                card.data?.let {
                    it.description?.let {
                        // The builder takes its own copy of the description, so spans can be added
                        // without touching the source string.
                        val ssb = SpannableStringBuilder(it)
                        card.data?.let {
                            it.hyperlink?.let {
                                val color =
                                    binding.container.resources.getColor(R.color.colorPrimary)

                                // Only the first occurrence is colored. For example, description
                                // "Read our terms here" with hyperlink "terms" gives startIndex 9
                                // and a span from 9 to 14. INCLUSIVE_EXCLUSIVE means text inserted
                                // at the span's start joins it, while text inserted at its end
                                // does not.
                                val startIndex = ssb.indexOf(it)
                                if (startIndex != -1) {
                                    ssb.setSpan(ForegroundColorSpan(color),
                                        startIndex,
                                        startIndex + it.length,
                                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                } else {
                                    // When the hyperlink is not found, the description is still
                                    // shown, uncolored, and the case is only logged.
                                    Logger2.tag("TileTextCenterCA").log("hyperlink text does not exist in description text")
                                }
                            }
                        }
                        // Visibility tests the plain description, not the builder, so an empty
                        // description hides tv1.
                        binding.tv1.visibility =
                            if (it.isEmpty()) View.GONE else View.VISIBLE
                        binding.tv1.text = ssb
                    }
                }
                // The click goes on the whole container and only when an action exists. Without
                // one, a recycled container keeps any listener set by an earlier bind.
                card.action?.let {
                    binding.container.setOnClickListener(MultiClickListener(this, it, 3))
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return when (variant) {
            0 -> R.layout.quilt_component_elevated_card_list
            else -> R.layout.quilt_component_tile_text_center
        }
    }
}
