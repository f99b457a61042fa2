package ui.components

import com.google.gson.annotations.SerializedName as JsonName

class ConfigurableBlock : ComponentBlock() {

    @JsonName("configurations")
    var configurations: Configurations? = null
        private set

    /**
     * A null backgroundDisabled means the JSON did not set the flag.
     */
    data class Configurations(
        @JsonName("backgroundDisabled")
        val backgroundDisabled: Boolean? = null
    )
}
