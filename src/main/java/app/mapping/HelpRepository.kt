/*
 * Builds the item lists that make up the help screen: either a single header, or the full list
 * mapped from the help API response. Because map runs only on success, a failure of fetchHelp
 * reaches subscribers as an error of the returned Single.
 */
package app.mapping

import app.context.AppContextHolder
import app.help.api.HelpApi
import app.prefs.AppConfig
import io.reactivex.Observable
import io.reactivex.Single
import com.alsabex.selfcare.model.HelpHeaderItem
import com.alsabex.selfcare.model.HelpSectionItems
import com.alsabex.selfcare.model.HelpContactUsItem
import com.alsabex.selfcare.model.HelpDynamicFaqsItem
import com.alsabex.selfcare.model.HelpFeaturedItems
import com.alsabex.selfcare.model.HelpPortinStatusItem
import com.alsabex.selfcare.model.HelpSettingsItem
import com.alsabex.selfcare.model.HelpSupportHeader

class HelpRepository(
    val userHelpApi: HelpApi,
    val cacheObjectManager: AppContextHolder,
    val credPrefs: AppConfig
) {

    fun createHeaderSection(title: String?, isFaq: Boolean): Observable<HelpSectionItems> {
        // Emits one header item and completes, with no network call.
        return Observable.just(HelpHeaderItem(title, isFaq))
    }

    /**
     * Loads the help screen and flattens it into its sections, in screen order: port-in status,
     * top FAQs, featured cards, the FAQ header, contact-us card and footer, then the other items.
     */
    fun getHelpData(): Single<List<HelpSectionItems>> {
        return userHelpApi.fetchHelp().map { response ->
            val items = ArrayList<HelpSectionItems>()
            // Each absent section is skipped, so a response with every section null maps to an
            // empty list.
            response.portInStatus?.let { items.add(HelpPortinStatusItem(it)) }
            response.topFaqs?.let { items.add(HelpDynamicFaqsItem(it)) }
            // Featured and other items keep their response order, with one list item each.
            response.featured?.forEach { items.add(HelpFeaturedItems(it)) }
            response.faqItems?.let { faq ->
                items.add(HelpHeaderItem(faq.header, true))
                // A missing title or subtitle becomes an empty string; the action is passed as
                // given.
                faq.contactUs?.let { items.add(HelpContactUsItem(it.title ?: "", it.subtitle ?: "", it.action)) }
                faq.footer?.let { items.add(HelpSupportHeader(it)) }
            }
            response.otherItems?.forEach { items.add(HelpSettingsItem(it)) }
            items
        }
    }
}
