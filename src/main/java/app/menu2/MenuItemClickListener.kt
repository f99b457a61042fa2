/*
 * Click callback a MenuItem may carry; it receives the clicked View.
 */
package app.menu2

import android.view.View

interface MenuItemClickListener {
    fun onClick(view: View)
}
