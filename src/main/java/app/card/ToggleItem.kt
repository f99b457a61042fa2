/*
 * Gson model of a labelled switch whose private checked flag defaults to false and is read and
 * written through accessors.
 */
package app.card

import com.google.gson.annotations.SerializedName

class ToggleItem {

    @SerializedName("text")
    var text: String? = null

    @SerializedName("checked")
    private var checked: Boolean = false

    fun isChecked(): Boolean = this.checked

    fun setChecked(checked: Boolean) {
        this.checked = checked
    }
}
