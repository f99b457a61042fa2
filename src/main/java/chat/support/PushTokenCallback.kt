package chat.support

import android.util.Log
import com.zendesk.service.ZendeskCallback as ApiCallback
import com.zendesk.service.ErrorResponse as ApiError

/**
 * Result of sending the push token; failure is only logged.
 */
class PushTokenCallback : ApiCallback<Void>() {
    override fun onError(error: ApiError?) {
        Log.e("ZDPUSH", "failed to send push token")
    }

    override fun onSuccess(result: Void?) {
    }
}
