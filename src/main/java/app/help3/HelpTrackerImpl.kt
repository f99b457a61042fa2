/*
 * Reports each help-screen analytics event to up to two sinks. ClickStreamTracker takes a string
 * resource id, a user action, optional parent continuations and extras. ClevertapUtils takes an
 * Item and the CX owner. trackButtonClick reaches only Clevertap, while trackSectionView,
 * trackCategoriesView and trackArticleView reach only ClickStream; every other method sends to
 * both. The class keeps no mutable state of its own.
 */
package app.help3

import android.content.Context
import app.instrumentation.ClickStreamTracker
import campaign.CampaignInfo
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.instrumentation.clevertap.ClevertapUtils
import com.alsabex.instrumentation.clevertap.Item
import com.alsabex.instrumentation.clevertap.Owner
import com.alsabex.selfcare.id.R

/**
 * context is read only by trackSearchResults. abTestProvider is asked for the current campaign's
 * group on every call that passes withAbTest as true.
 */
class HelpTrackerImpl(
    private val context: Context,
    private val abTestProvider: CampaignInfo
) : HelpTracker {

    /**
     * Help-page clicks name help_page_id as their continuation, the same id that trackTelcoView
     * records as viewLoaded.
     */
    override fun trackVoicemailClick() {
        ClickStreamTracker.trackResource(
            resourceId = R.string.help_voicemail_item,
            type = ViewIdentifierType.uuid,
            action = UserAction.click,
            continuations = listOf(R.string.help_page_id)
        )
        ClevertapUtils.trackClick(Item.HelpVoicemail, Owner.CX, null)
    }

    /**
     * The page view carries no continuation and goes to Clevertap through trackView rather than
     * trackClick.
     */
    override fun trackTelcoView(){
        ClickStreamTracker.trackResource(
            resourceId = R.string.help_page_id,
            type = ViewIdentifierType.uuid,
            action = UserAction.viewLoaded
        )
        ClevertapUtils.trackView(Item.HelpTelco, Owner.CX, null)
    }

    override fun trackLiveChatClick() {
        ClickStreamTracker.trackResource(
            resourceId = R.string.help_livechat_item,
            type = ViewIdentifierType.uuid,
            action = UserAction.click,
            continuations = listOf(R.string.help_page_id)
        )
        ClevertapUtils.trackClick(Item.HelpLiveChat, Owner.CX, null)
    }

    override fun trackEmailClick() {
        ClickStreamTracker.trackResource(
            resourceId = R.string.help_email_item,
            type = ViewIdentifierType.uuid,
            action = UserAction.click,
            continuations = listOf(R.string.help_page_id)
        )
        ClevertapUtils.trackClick(Item.HelpEmail, Owner.CX, null)
    }

    /**
     * Only a Clevertap click is sent. The location is fixed, and buttonName may be null; it is
     * passed on as the Item Name value.
     */
    override fun trackButtonClick(buttonName: String?) {
        ClevertapUtils.trackClick(Item.Button, Owner.CX,
                mapOf("Item Location" to "Help Page", "Item Name" to buttonName)
        )
    }

    /**
     * id is sent as its decimal string, for example 360 becomes "360". identifierType is the fixed
     * literal prefix followed directly by idType, with no separator.
     */
    override fun trackDynamicFaqClick(id: Long, idType: String) {
        ClickStreamTracker.trackResource(
                resourceId = R.string.dynamic_faq_id,
                type = ViewIdentifierType.uuid,
                action = UserAction.click,
                continuations = listOf(R.string.help_page_id),
                extras = mapOf(
                        "identifier" to id.toString(),
                        "identifierType" to "zendesk" + idType)
        )
        ClevertapUtils.trackClick(Item.HelpDynamicFaq, Owner.CX, null)
    }

    /**
     * The raw query text goes out as identifierId, tagged with the helpSearch enum name. The
     * Clevertap event records only that a search was submitted.
     */
    override fun trackSearchSubmit(query: String) {
        ClickStreamTracker.trackResource(
            resourceId = R.string.help_search_submit,
            type = ViewIdentifierType.uuid,
            action = UserAction.click,
            continuations = listOf(R.string.help_page_id),
            extras = mapOf(
                "identifierId" to query,
                "identifierType" to ViewIdentifierType.helpSearch.name)
        )
        ClevertapUtils.trackClick(Item.SearchSubmit, Owner.CX, null)
    }

    /**
     * send takes plain strings, so the resource ids are resolved through context here. extras gets
     * one map per result, in list order: ["a","b"] gives two maps typed helpSearchResult. An empty
     * list sends an empty array, but the Clevertap click is still tracked.
     */
    override fun trackSearchResults(results: List<String>) {
        ClickStreamTracker.send(
                context.getString(R.string.help_search_results),
                ViewIdentifierType.uuid,
                null,
                userAction = UserAction.click,
                continuations = listOf(context.getString(R.string.help_page_id)),
                extras = results.map {
                    mapOf(
                            "identifierId" to it,
                            "identifierType" to ViewIdentifierType.helpSearchResult.name
                    ) }.toTypedArray()
        )

        ClevertapUtils.trackClick(Item.SearchResult, Owner.CX, null)
    }

    override fun trackSearchClick() {
        ClickStreamTracker.trackResource(
            resourceId = R.string.help_search_click,
            type = ViewIdentifierType.uuid,
            action = UserAction.click,
            continuations = listOf(R.string.help_page_id)
        )
        ClevertapUtils.trackClick(Item.SearchClick, Owner.CX, null)
    }

    /**
     * addAbTest changes the map it is given and returns that same map. It adds the ab_test key
     * only when withAbTest is true, so these extras are either empty or hold only ab_test.
     */
    override fun trackSectionView(withAbTest: Boolean) {
        ClickStreamTracker.trackResource(
            resourceId = R.string.help_section_id,
            type = ViewIdentifierType.uuid,
            action = UserAction.viewLoaded,
            extras = addAbTest(mutableMapOf(), withAbTest)
        )
    }

    /**
     * For example, 123L becomes subcategoryId "123". A null name is stored as a null map value.
     * Clevertap records this event as Item.SearchCantFind.
     */
    override fun trackSectionFooterClick(id: Long, name: String?, withAbTest: Boolean) {
        ClickStreamTracker.trackResource(
            resourceId = R.string.help_section_footer_click,
            type = ViewIdentifierType.uuid,
            action = UserAction.click,
            continuations = listOf(R.string.help_section_id),
            extras = addAbTest(mutableMapOf("subcategoryId" to id.toString(), "subcategoryName" to name), withAbTest)
        )
        ClevertapUtils.trackClick(Item.SearchCantFind, Owner.CX, null)
    }

    /**
     * The continuation is help_section_id, the id that trackSectionView loads.
     */
    override fun trackSectionClick(id: Long, name: String, withAbTest: Boolean) {
        ClickStreamTracker.trackResource(
            resourceId = R.string.help_section_click,
            type = ViewIdentifierType.uuid,
            action = UserAction.click,
            continuations = listOf(R.string.help_section_id),
            extras = addAbTest(mutableMapOf("subcategoryId" to id.toString(), "subcategoryName" to name), withAbTest)
        )
        ClevertapUtils.trackClick(Item.HelpSectionClick, Owner.CX, null)
    }

    override fun trackCategoriesView(withAbTest: Boolean) {
        ClickStreamTracker.trackResource(
            resourceId = R.string.help_category_id,
            type = ViewIdentifierType.uuid,
            action = UserAction.viewLoaded,
            extras = addAbTest(mutableMapOf(), withAbTest)
        )
    }

    /**
     * The continuation is help_category_id, the id that trackCategoriesView records.
     */
    override fun trackCategoryClick(id: Long, name: String, withAbTest: Boolean) {
        ClickStreamTracker.trackResource(
            resourceId = R.string.help_category_click,
            type = ViewIdentifierType.uuid,
            action = UserAction.click,
            continuations = listOf(R.string.help_category_id),
            extras = addAbTest(mutableMapOf("categoryId" to id.toString(), "categoryName" to name), withAbTest)
        )
        ClevertapUtils.trackClick(Item.HelpCategoryClick, Owner.CX, null)
    }

    override fun trackArticleView() {
        ClickStreamTracker.trackResource(
            resourceId = R.string.help_article_page_id,
            type = ViewIdentifierType.uuid,
            action = UserAction.viewLoaded
        )
    }

    /**
     * The continuation is help_article_page_id, the id that trackArticleView records as
     * viewLoaded.
     */
    override fun trackArticleClick(id: Long, name: String, withAbTest: Boolean) {
        ClickStreamTracker.trackResource(
            resourceId = R.string.help_article_click,
            type = ViewIdentifierType.uuid,
            action = UserAction.click,
            continuations = listOf(R.string.help_article_page_id),
            extras = addAbTest(mutableMapOf("articleId" to id.toString(), "articleName" to name), withAbTest)
        )
        ClevertapUtils.trackClick(Item.HelpArticleClick, Owner.CX, null)
    }

    /**
     * The continuation here is help_article_page_html, not help_article_page_id, and name may be
     * null.
     */
    override fun trackNeedMoreClick(id: Long, name: String?, withAbTest: Boolean) {
        ClickStreamTracker.trackResource(
            resourceId = R.string.help_need_more,
            type = ViewIdentifierType.uuid,
            action = UserAction.click,
            continuations = listOf(R.string.help_article_page_html),
            extras = addAbTest(mutableMapOf("articleId" to id.toString(), "articleName" to name), withAbTest)
        )
        ClevertapUtils.trackClick(Item.HelpNeedMore, Owner.CX, null)
    }

    /**
     * Both sinks record this event as a click, with help_page_id as the continuation. Its extras
     * hold at most the ab_test key.
     */
    override fun trackContactUsView(withAbTest: Boolean) {
        ClickStreamTracker.trackResource(
            resourceId = R.string.help_contact_us,
            type = ViewIdentifierType.uuid,
            action = UserAction.click,
            continuations = listOf(R.string.help_page_id),
            extras = addAbTest(mutableMapOf(), withAbTest)
        )
        ClevertapUtils.trackClick(Item.HelpContactUs, Owner.CX, null)
    }

    // Adds the A/B test variant, falling back to "chat_revamp" when none is set
    private fun addAbTest(map: MutableMap<String, String?>, withAbTest: Boolean): MutableMap<String, String?> =
            if (!withAbTest) map
            else map.apply { this["ab_test"] = abTestProvider.currentCampaign().abTestGroup() ?: "chat_revamp" }
}
