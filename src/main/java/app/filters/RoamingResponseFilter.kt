package app.filters

import io.reactivex.functions.Predicate
import settings.RoamingResponse

/** Filters over the roaming settings response. */
object RoamingResponseFilter {
    /** Passes a response that carries parental-control options to show. */
    @JvmField
    val HAS_SETTINGS = Predicate<RoamingResponse?> { !it?.parentalControl?.optionList.isNullOrEmpty() }
}
