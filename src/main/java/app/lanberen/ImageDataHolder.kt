/*
 * Holds an image URL paired with an Int fallback value.
 */
package app.lanberen

data class ImageDataHolder(val url: String, val default: Int)
