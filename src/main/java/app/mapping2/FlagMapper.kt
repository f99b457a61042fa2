/*
 * Holds Rx `Function` mappers, each picked by an integer `kind` that `apply` switches on. Each
 * companion constant is one shared instance with its kind fixed. `apply` casts its input to the
 * type that the branch expects, so an input of the wrong type throws `ClassCastException`.
 */
package app.mapping2

import app.parser.ActionPopupResponse
import app.roaming.SettingRoamingItem
import com.alsabex.selfcare.v2.quiltV2.repo.QuiltCacheReader
import help.faq.GetArticlesResponse
import io.reactivex.Completable
import io.reactivex.functions.Function
import org.json.JSONObject
import retrofit2.Response
import settings.RoamingResponse
import java.io.File

/**
 * Rx mapping functions; [kind] selects which mapping [apply] performs.
 */
class FlagMapper(val kind: Int) : Function<Any, Any> {

    companion object {
        @JvmField val DOB_VALID = FlagMapper(0)
        @JvmField val FAVOURITE_RESULT = FlagMapper(1)
        @JvmField val OBJECT_MODEL = FlagMapper(2)
        @JvmField val FILE_PATH = FlagMapper(3)
        @JvmField val VIDEO_FROM_HOLDER = FlagMapper(4)
        @JvmField val ROAMING_STATUS = FlagMapper(5)
        @JvmField val FALLBACK_ROAMING = FlagMapper(6)
    }

    /**
     * Kinds 0 to 5 each have their own branch. `FALLBACK_ROAMING` (6), and any other number, takes
     * the `else` branch.
     */
    override fun apply(o: Any): Any = when (kind) {
        0 -> (o as JSONObject).optBoolean("dob_valid")
        // The result is a `Completable` value, not a completion of the stream itself.
        1 -> if ((o as Response<*>).isSuccessful) Completable.complete()
            else Completable.error(Exception("setMovieFavourite() failed"))
        2 -> ActionPopupResponse(o as JSONObject)
        3 -> File(o as String)
        4 -> (o as GetArticlesResponse).articles!!
        5 -> QuiltCacheReader.readCache(o as String)
        else -> (o as RoamingResponse).roamingStatus.run {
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
                "roaming_status"
            )
        }
    }
}
