/*
 * Holds Rx `Function` mappers chosen by an integer `kind`. Each companion constant is a shared
 * instance with one kind fixed. `apply` casts the input to the type its branch expects, then
 * builds a parsed response, an `Observable`, a `JSONObject` or a `Voucher`. Some branches return
 * an `Observable` rather than a plain value, so the caller has to flatten it. `BOOLEAN_RESPONSE`
 * is used by `SettingsRepository.fetchSettings` after the network call.
 */
package app.mapping2

import app.content.mapping.SupportViewModel
import app.parser.ActionPopupResponse
import app.parser.DevicesResponse
import app.profile.ProfileViewModel
import app.shop.entertainer.ShopRepositoryDelegateV2
import com.alsabex.api.http.exception.TransportLevelException
import com.alsabex.api.model.account.DataScreenGroupModel
import com.alsabex.api.model.account.DataScreenPageModel
import io.reactivex.Observable
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import org.json.JSONObject
import quilt2.QuiltDataSource
import retrofit2.Response
import sphere.voucher.VouchersItem
import help.center.SectionsListDataHolder
import voucher.Voucher

/**
 * Rx mapping functions; [kind] selects which mapping [apply] performs.
 */
class ResponseMapper2(val kind: Int) : Function<Any, Any> {

    companion object {
        @JvmField val PARSE_OBJECT_MODEL = ResponseMapper2(0)
        @JvmField val PARSE_OBJECT_ITEM = ResponseMapper2(1)
        @JvmField val FIRST_GROUP = ResponseMapper2(2)
        @JvmField val ACCOUNT_TIMELINE = ResponseMapper2(3)
        @JvmField val BOOLEAN_RESPONSE = ResponseMapper2(4)
        @JvmField val LIST_WRAPPER = ResponseMapper2(5)
        @JvmField val NOTIFICATION_TIMELINE = ResponseMapper2(6)
        @JvmField val ITEM_TO_RECORD = ResponseMapper2(7)
    }

    /**
     * Kinds 0 to 6 have their own branches. `ITEM_TO_RECORD` (7), and any other number, takes the
     * `else` branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(o: Any): Any = when (kind) {
        0 -> ActionPopupResponse(o as JSONObject)
        1 -> DevicesResponse(o as JSONObject)
        // This throws if the list is empty, or if its first element is not a
        // `DataScreenGroupModel`.
        2 -> (o as DataScreenPageModel).mDataScreenModelList[0] as DataScreenGroupModel
        3 -> {
            val result = o as QuiltDataSource.QuiltResult
            // The input passes only when it is a `Success` with at least one item. A failure, or a
            // `Success` with no items, both become an error `Observable` carrying a bare
            // `Throwable`.
            if (result is QuiltDataSource.QuiltResult.Success && result.response.items.isNotEmpty())
                Observable.just(ProfileViewModel.ProfileState.Response2(result.response))
            else Observable.error<Any>(Throwable())
        }
        4 -> {
            val response = o as Response<ResponseBody>
            // For an unsuccessful response with a body, the body is read as UTF-8 JSON. If the
            // text is not JSON, the `JSONObject` constructor throws `JSONException`.
            if (!response.isSuccessful && response.errorBody() != null) {
                val errorObjectError = response.errorBody()?.let { body ->
                    JSONObject(body.source().buffer.readUtf8())
                        .optJSONObject("error")
                }
                // From the "error" object, "code" falls back to -1 and a blank "title" becomes
                // null. With no "error" object, the exception is (-1, "").
                throw errorObjectError?.let { errorObject: JSONObject ->
                    TransportLevelException(
                        errorObject.optInt("code", -1),
                        errorObject.optString("message"),
                        if (errorObject.optString("title").isBlank()) null else errorObject.optString("title")
                    )
                } ?: TransportLevelException(-1, "")
            }
            if (response.isSuccessful) response.body()
            // `string()` reads and consumes the whole body before it is parsed.
            JSONObject(response.body()!!.string())
        }
        5 -> SupportViewModel.SupportEffect.EffectWithItems(o as List<SectionsListDataHolder>)
        // This uses the same rule as `ACCOUNT_TIMELINE`, but wraps a `Success` in
        // `ShopRepositoryDelegateV2.Result2.Success`.
        6 -> {
            val result = o as QuiltDataSource.QuiltResult
            if (result is QuiltDataSource.QuiltResult.Success && result.response.items.isNotEmpty())
                Observable.just(ShopRepositoryDelegateV2.Result2.Success(result.response))
            else Observable.error<Any>(Throwable())
        }
        else -> {
            val item = o as VouchersItem
            // Missing strings become "", and a missing `createTs` becomes 0L. `webUrl` is passed
            // through, null or not. A non-null `markUsed` becomes an `Account.Type` whose label is
            // that same value.
            Voucher(
                item.title ?: "",
                item.description ?: "",
                item.status ?: "",
                item.id ?: "",
                item.imageUrl ?: "",
                item.validity ?: "",
                item.createTs ?: 0L,
                item.webUrl
            ).apply { markUsedAction = item.markUsed?.let { account.Account.Type(it).apply { label = it } } }
        }
    }
}
