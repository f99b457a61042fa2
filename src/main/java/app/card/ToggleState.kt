/*
 * Gson model holding only a checked flag, false by default, behind accessor methods.
 */
package app.card

import com.google.gson.annotations.SerializedName

class ToggleState {
    @SerializedName("checked")
    private var checked: Boolean = false

    fun isChecked(): Boolean = checked

    fun setChecked(checked: Boolean) {
        this.checked = checked
    }
}
