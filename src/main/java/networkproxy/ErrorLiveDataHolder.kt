package networkproxy

import account.SessionProvider
import app.payloads.SphereZpkPayload
import meta.UserCheck

/**
 * Remote config interface (obtained from config.ServiceLocator) that gives the session whose token
 * keys the encryption of card PINs.
 */
interface ErrorLiveDataHolder : SessionProvider {
    /** Read from remote config like the other config holders: the card-PIN zone key, {"zpk": "..."}. */
    @UserCheck(key = "sphere_zpk")
    override fun getSession(): SphereZpkPayload
}
