/*
 * Forms a chain of element uuid and position nodes for Gson JSON, and the chain ends where
 * elementHierarchy is null.
 */
package app.instrumentation2

import com.google.gson.annotations.SerializedName

data class ElementHierarchy(
    @SerializedName("uuid")
    var uuid: String? = "",
    @SerializedName("position")
    val position: Int? = null,
    @SerializedName("elementHierarchy")
    var  elementHierarchy: ElementHierarchy? = null
)
