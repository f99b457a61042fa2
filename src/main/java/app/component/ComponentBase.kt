/*
 * Base for parcelable components: each subclass fixes its type tag and inherits a Gson-mapped list
 * of child tiles.
 */
package app.component

import android.os.Parcelable
import app.tile2.TileComponent
import com.google.gson.annotations.SerializedName

abstract class ComponentBase(@SerializedName("type") val type: String): Parcelable {
    @SerializedName("components")
    var components: List<TileComponent> = listOf()
}
