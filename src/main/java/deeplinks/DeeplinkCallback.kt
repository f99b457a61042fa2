package deeplinks

import android.os.Bundle

/** Routes a deep link; true when it was handled. */
interface DeeplinkCallback {
    fun processDeeplink(deeplink: String?, referrer: String?, referrerParams: Bundle?): Boolean
}
