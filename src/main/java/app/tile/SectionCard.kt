package app.tile

import com.google.gson.annotations.SerializedName

class SectionCard : CardBase() {
  @SerializedName("data")
  var data: Data? = null

  data class Data(
    @SerializedName("sectionHeader")
    val sectionHeader: SectionHeader,
    @SerializedName("items")
    val items: List<CardBase>?
  ) {
    data class SectionHeader(
      @SerializedName("title")
      val title: String,
      @SerializedName("disclaimer")
      val disclaimer: String?,
      @SerializedName("legends")
      val legends: List<LegendCard>?
    )

    /**
     * This is not serialized, so it starts out false after parsing.
     */
    var collapsed: Boolean = false

    // While collapsed, a list of three or more items is cut down to its first two.
    val visibleItems: List<CardBase>? get() {
      // A collapsed list of 3 items shows 2, while a list of 2 stays whole.
      return if (collapsed && (items?.size ?: 0) >= 3) {
        // subList returns a view of the first two items, not a copy.
        items?.subList(0, 2)
      } else {
        items
      }
    }
  }
}
