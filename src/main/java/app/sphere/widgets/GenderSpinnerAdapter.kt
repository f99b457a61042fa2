/*
 * Spinner adapter that shows each gender's key as its label; a null item gives a null label.
 */
package app.sphere.widgets

import android.content.Context
import com.alsabex.selfcare.v2.sphere.service.model.User

class GenderSpinnerAdapter(context: Context, items: List<User.Gender>) : BaseSpinnerAdapter<User.Gender?>(context, items) {
    override fun getLabel(position: Int): String? {
        return getItem(position)?.key
    }
}
