/*
 * Supplies device and push data for authentication by implementing AuthToken. getValue blocks the
 * calling thread while it fetches the push token, so it must run off the main thread.
 */
package app.login

import android.content.Context
import device.DeviceIdProvider
import app.payment.prefs.NotificationPreferences
import com.google.firebase.messaging.FirebaseMessaging
import session.AuthToken

class LoginDataProvider(
    private val context: Context,
    private val notificationPreferences: NotificationPreferences
) : AuthToken {
  /**
   * The type is the device id that DeviceIdProvider derives for the given package name.
   */
  override fun getType(): String =
    DeviceIdProvider.getDeviceId(context, "com.alsabex.selfcare.id")

  // Fetches the push token and stores it; null when it cannot be fetched
  override fun getValue(): String? =
    try {
      com.google.android.gms.tasks.Tasks.await(FirebaseMessaging.getInstance().token).apply {
        // Caches the fetched token in notification preferences before returning it.
        notificationPreferences.putString("registration_token", this, false)
      }
    } catch (e: Exception) {
      // Any failure, including an interrupted wait, is logged and turns into a null value.
      timber.log.Timber.tag("LoginDataProviderImpl").e("fcm error ${e.message}")
      null
    }
}
