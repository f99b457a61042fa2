/*
 * Gives featured help items one grid span and every other item two, reading each item's id from
 * the fragment's helpAdapter at the requested position.
 */
package app.help2

import androidx.recyclerview.widget.GridLayoutManager
import com.alsabex.selfcare.help.IntlHelpFragment
import com.alsabex.selfcare.menu.HelpEnum
import com.alsabex.selfcare.model.HelpSectionItems

class HelpSpanSizeLookup(val fragment: IntlHelpFragment) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        with(fragment.helpAdapter) {
            return if((items.get(position) as HelpSectionItems).id == HelpEnum.FEATURED_ITEM.ordinal) {
                1
            } else {
                2
            }
        }
    }
}
