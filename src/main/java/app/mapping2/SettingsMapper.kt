/*
 * Holds Rx `Function` mappers for settings, bills, help-center and roaming data, each selected by
 * an integer `kind`. Companion constants are shared instances, each with its kind fixed. `apply`
 * casts the input to the type its branch expects. Some branches return plain values, while others
 * return an `Observable` or a `Single` that the caller must subscribe to or flatten.
 */
package app.mapping2

import app.animation.CategoryPredicates
import app.bills2.BillsInstantChargeItem
import app.common.CommonHelpers
import app.faq.CategoryMapper
import app.roaming.SettingRoamingItem
import cinema.MovieSearchResult
import com.alsabex.selfcare.network.bills.data.BillsTimelineResponse
import com.alsabex.selfcare.repo.network.BaseResponse
import com.alsabex.selfcare.v2.settings.viewmodel.SettingsViewModel
import help.center.ResponseZipHolder
import io.reactivex.Observable
import io.reactivex.functions.Function
import org.json.JSONObject
import settings.RoamingResponse
import timber.log.Timber

/**
 * Rx mapping functions; [kind] selects which mapping [apply] performs.
 */
class SettingsMapper(val kind: Int) : Function<Any, Any> {

    companion object {
        @JvmField val VALID_FLAG = SettingsMapper(0)
        @JvmField val PREMIUM_RESULT = SettingsMapper(1)
        @JvmField val TIMELINE_PARSE = SettingsMapper(2)
        @JvmField val COMBINED_ITEMS = SettingsMapper(3)
        @JvmField val PASS_THROUGH = SettingsMapper(4)
        @JvmField val CACHE_ERROR = SettingsMapper(5)
        @JvmField val ROAMING_ALERT = SettingsMapper(6)
        @JvmField val SETTINGS_LIST = SettingsMapper(7)
    }

    /**
     * `SETTINGS_LIST` (7), and any other number, takes the `else` branch and wraps the list in a
     * `ListLoaded` event.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(o: Any): Any {
        return when (kind) {
            // `optBoolean` gives false when "valid" is missing or cannot be read as a boolean.
            0 -> (o as JSONObject).optBoolean("valid")
            // This throws `ClassCastException` if the result is not a `MovieSearchResult`.
            1 -> (o as BaseResponse<*>).getResult() as MovieSearchResult
            2 -> {
                val instantCharges = (o as BillsTimelineResponse).instantCharges
                BillsInstantChargeItem(instantCharges!!)
            }
            // Each category is combined with the section and article lists. Categories that fail
            // `nonEmptyCategory` are dropped. `toList` returns a `Single` of the rest.
            3 -> {
                val responseZip = o as ResponseZipHolder
                Observable.fromIterable(responseZip.categoriesList)
                    .map(CategoryMapper(responseZip.sectionList, responseZip.articlesList))
                    .filter(CategoryPredicates.nonEmptyCategory)
                    .toList()
            }
            4 -> CommonHelpers.flattenResult(o as Observable<Any?>)
            5 -> {
                // The throwable is logged, and an empty `Observable` is returned so that the cache
                // failure emits no items.
                val t = o as Throwable
                Timber.e("cache error: $t")
                Observable.empty<Any>()
            }
            // This builds the item the same way as the roaming-status mapping in `FlagMapper`, but
            // reads from `spendingAlert` and uses the key "roaming_spending_alert".
            6 -> (o as RoamingResponse).spendingAlert.run {
                SettingRoamingItem(
                    this?.title ?: "",
                    this?.subtitle ?: "",
                    this?.selected as? Boolean,
                    this?.processing,
                    true,
                    this?.type,
                    this?.list?.toList()
                        ?: emptyList(),
                    (this?.selected as? String) ?: "",
                    "roaming_spending_alert"
                )
            }
            else -> Observable.just(SettingsViewModel.Event2.ListLoaded(o as List<*>))
        }
    }
}
