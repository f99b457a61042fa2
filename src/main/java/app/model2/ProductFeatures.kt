/*
 * Groups product features and tutorial cards; either list, and any entry in it, may be null.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class ProductFeatures(
    @SerializedName("product_features")
    var features: MutableList<ProductFeature?>? = null,

    @SerializedName("tutorial_cards")
    var tutorialCards: List<TutorialCard?>? = null
)
