/*
 * Builds its view in code: a vertical LinearLayout holding an optional title TextView and a
 * RecyclerView whose adapter comes from the subclass's createAdapter. The items are read from the
 * fragment arguments on each onCreateView, so callers must set them before the sheet is shown.
 */
package common

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet listing the parcelables passed under "items", titled by the string [layoutResId]
 * (none when 0); subclasses give the adapter for the rows.
 */
abstract class ListBottomSheet : BottomSheetDialogFragment() {

    abstract val layoutResId: Int

    abstract fun createAdapter(list: List<Any>): RecyclerView.Adapter<*>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val context = inflater.context
        // 16dp in pixels; at density 2.0 this is 32 px on each side of the title.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        if (layoutResId != 0) {
            val title = TextView(context)
            title.setPadding(padding, padding, padding, padding)
            title.setText(layoutResId)
            root.addView(title)
        }
        // Missing arguments and a missing "items" entry both give an empty list, so the adapter is
        // still created and simply shows no rows.
        val items: List<Parcelable> = arguments?.getParcelableArrayList<Parcelable>("items") ?: emptyList()
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = createAdapter(items)
        // Full width, and a wrapped height that follows the number of rows.
        root.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return root
    }
}
