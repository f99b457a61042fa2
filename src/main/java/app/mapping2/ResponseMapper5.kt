/*
 * Converts one of four response types into a parsed or display model, with the conversion picked
 * by an integer mode fixed at construction. The companion offers one shared instance per mode. The
 * input must be the type its mode expects, or the cast throws ClassCastException.
 */
package app.mapping2

import app.bills2.BillsEmailItem
import app.events.DiscoverEventModel
import app.parser.CountryListResponse
import app.roaming.SettingRoamingItem
import com.alsabex.selfcare.network.bills.data.BillsTimelineResponse
import io.reactivex.functions.Function
import org.json.JSONObject
import settings.RoamingPopupItem
import settings.RoamingResponse

/**
 * Maps an API response; the conversion applied is chosen by [mode].
 */
class ResponseMapper5(val mode: Int) : Function<Any, Any> {

    override fun apply(response: Any): Any {
        return when (mode) {
            0 -> {
                val json = response as JSONObject
                CountryListResponse(json)
            }
            1 -> {
                val model = response as DiscoverEventModel
                // Gives the first component's list, or an empty list when result, components, the
                // first component or its list is missing.
                model.result?.components?.let { components ->

                    var item = components.firstOrNull()
                    item?.list ?: emptyList<Any>()
                } ?: emptyList<Any>()
            }
            2 -> {
                val model = response as BillsTimelineResponse
                // Fails with NullPointerException when the response has no email.
                BillsEmailItem(model.email!!)
            }
            else -> {
                // Any mode other than 0, 1 or 2 lands here.
                val roamingResponse = response as RoamingResponse
                val roamingCap = roamingResponse.roamingCap
                var title = ""
                var subtitle = ""
                var isRoaming : Boolean? = null
                var meta : String? = null
                var popups = emptyList<RoamingPopupItem>()
                var key : String? = null
                var url = ""
                roamingCap?.let{
                    title = it.title ?: ""
                    subtitle = it.subtitle ?: ""
                    // selected is read two ways: a Boolean sets isRoaming and a String sets url,
                    // and any other type leaves null and an empty string.
                    isRoaming = it.selected as? Boolean
                    meta = it.processing
                    popups = it.list?.toList() ?: emptyList<RoamingPopupItem>()
                    key = it.type
                    url = it.selected as? String ?: ""
                }
                // Without a roaming cap, the item is built from empty strings, nulls and an empty
                // popup list.
                SettingRoamingItem(title, subtitle, isRoaming, meta, true, key, popups, url, "roaming_cap")
            }
        }
    }

    companion object {

        @JvmField
        val JSON_PARSER = ResponseMapper5(0)
        @JvmField
        val LIST_EXTRACTOR = ResponseMapper5(1)
        @JvmField
        val BILLS_TIMELINE_MAPPER = ResponseMapper5(2)
        @JvmField
        val ROAMING_CAP_MAPPER = ResponseMapper5(3)
    }
}
