/*
 * Declares the analytics events that the help screens report, from contact options and search to
 * categories, sections and articles. Several methods take withAbTest, so the caller decides
 * whether the event carries the current A/B test group. Ids are numeric, and some names are
 * nullable.
 */
package app.help3

interface HelpTracker {
  fun trackVoicemailClick()
  fun trackTelcoView()
  fun trackLiveChatClick()
  fun trackEmailClick()
  fun trackButtonClick(buttonName: String?)

  fun trackDynamicFaqClick(id: Long, idType: String)

  fun trackSearchSubmit(query: String)
  fun trackSearchResults(results: List<String>)
  fun trackSearchClick()

  fun trackCategoriesView(withAbTest: Boolean)
  fun trackCategoryClick(id: Long, name: String, withAbTest: Boolean)

  fun trackSectionView(withAbTest: Boolean)
  fun trackSectionFooterClick(id: Long, name: String?, withAbTest: Boolean)
  fun trackSectionClick(id: Long, name: String, withAbTest: Boolean)

  fun trackArticleView()
  fun trackArticleClick(id: Long, name: String, withAbTest: Boolean)
  fun trackNeedMoreClick(id: Long, name: String?, withAbTest: Boolean)

  fun trackContactUsView(withAbTest: Boolean)
}
