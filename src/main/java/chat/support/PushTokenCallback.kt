/*
 * Receives the result of sendPushToken: a failure is logged as an error and success is ignored.
 */
package chat.support

import android.util.Log
import com.zendesk.service.ZendeskCallback
import com.zendesk.service.ErrorResponse

class PushTokenCallback : ZendeskCallback<Void>() {
    override fun onError(error: ErrorResponse?) {
        Log.e("ZDPUSH", "failed to send push token")
    }

    override fun onSuccess(result: Void?) {
    }
}
