/*
 * Spinner adapter that shows each string item itself as its label.
 */
package app.sphere.widgets

import android.content.Context

class StringSpinnerAdapter(context: Context, items: List<String?>) : BaseSpinnerAdapter<String?>(context, items) {
    override fun getLabel(position: Int): String? {
        return getItem(position)
    }
}
