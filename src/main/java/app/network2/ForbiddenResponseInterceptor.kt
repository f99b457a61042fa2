/*
 * Passes each request on unchanged and checks the response. On HTTP 403 it shows the guest error
 * when auth is enabled in AppConfig and otherwise reports the user as invalid. The response is
 * returned in every case.
 */
package app.network2

import app.guest.GuestErrorNavigator
import app.prefs.AppConfig
import app.session.UserInvalidListener
import okhttp3.Interceptor
import java.io.IOException

/**
 * The type Forbidden response interceptor.
 */
class ForbiddenResponseInterceptor(
    val guestErrorNavigator: GuestErrorNavigator,
    val credentialsPreferences: AppConfig,
    val userInvalidListener: UserInvalidListener,
) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        val test: okhttp3.Response = chain.proceed(chain.request())
        if (test.code == 403) {
            run {
                if (credentialsPreferences.isAuthEnabled) {
                    guestErrorNavigator.showGuestError()
                } else {
                    userInvalidListener.onUserInvalid()
                }
            }
        }
        return test
    }
}
