/*
 * ComponentBlock plus an optional configurations object mapped from JSON; inflateView keeps the
 * base logging version.
 */
package ui.components

import com.google.gson.annotations.SerializedName

class ConfigurableBlock : ComponentBlock() {

    @SerializedName("configurations")
    var configurations: Configurations? = null
        private set

    data class Configurations(
        @SerializedName("backgroundDisabled")
        val backgroundDisabled: Boolean? = null
    )
}
