package quilt.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alsabex.selfcare.id.R
import app.recycler2.MultiTypeAdapter
import app.quilt.adapters.AddonTileAdapter

/**
 * Gives add-on tiles horizontal insets and leaves every other tile with the default offsets.
 */
class QuiltSpacingDecoration() : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        val spacing = parent.context.resources.getDimensionPixelSize(R.dimen.btn_padding_vertical)

        // Hard cast, so attaching this decoration to a RecyclerView whose adapter is not a
        // MultiTypeAdapter throws.
        val adapter = parent.adapter as MultiTypeAdapter

        val position = parent.getChildAdapterPosition(view)
        val viewType = adapter.getItemViewType(position)
        // The delegate is looked up by view type, so every item sharing that type gets the same
        // spacing.
        val itemAdapter = adapter.delegateFor(viewType)

        // Only add-on tiles get horizontal spacing
        val addon = itemAdapter as? AddonTileAdapter

        addon?.also {
            // Spacing goes on both left and right, so two neighbouring add-on tiles sit two
            // spacings apart.
            outRect.set(spacing, 0, spacing, 0)
        } ?: run { super.getItemOffsets(outRect, view, parent, state) }
    }
}
