/*
 * Runs the PIN reset screen as an Idle, Requesting or Locked state in `state`, and keeps the
 * attempt count, last-attempt time and lock timeout in SpherePrefsStore. onRefreshData picks the
 * next step from the current state. Each send clears counters older than 15 minutes, then stamps
 * and counts the attempt, and on every fourth attempt it locks instead of calling SphereApi.
 */
package pinreset

import androidx.lifecycle.MutableLiveData
import app.model2.ActionRequest
import app.sphere2.SpherePrefsStore
import com.alsabex.selfcare.ui.fragment.viewmodel.BaseViewModel
import io.reactivex.rxkotlin.plusAssign
import logging.Logger2
import paging.SphereApi
import io.reactivex.android.schedulers.AndroidSchedulers
import session.SessionStore
import java.util.concurrent.TimeUnit

class SpherePinResetViewModel(
    val spherePreferences: SpherePrefsStore,
    val loginPreference: SessionStore,
    sphereService: SphereApi
) : BaseViewModel<SpherePinResetViewModel.PinResetState>() {

    val sphereService: SphereApi = sphereService
    val state = MutableLiveData<PinResetState>()
    val loading = MutableLiveData<Boolean>()
    val message = MutableLiveData<String>()

    sealed class PinResetState {
        object Idle : PinResetState()
        object Requesting : PinResetState()
        object Locked : PinResetState()
    }

    init {
        resetIfExpired()
        // Starts Locked whenever getSphereTimestamp() is nonzero, even if resetIfExpired has just
        // cleared the attempt count and timeout.
        showData(if (spherePreferences.getSphereTimestamp() == 0L) {
            PinResetState.Idle
        } else {
            PinResetState.Locked
        })
        showPlaceholder.value = false
    }

    override fun getData(): MutableLiveData<PinResetState> {
        return state
    }

    fun resetIfExpired() {
        // 900000 ms is 15 minutes. Only a gap strictly longer than that clears both the attempt
        // count and the lock timeout.
        if (System.currentTimeMillis() - spherePreferences.getSphereForgotPinAttemptTime() > 900000L) {
            Logger2.instance.debug("Last attempt more than 15 mins ago")
            spherePreferences.setSphereForgotPinAttempts(0)
            spherePreferences.setSphereForgotPinTimeout(0)
        } else {
            Logger2.instance.debug("Last attempt less than 15 mins ago")
        }
    }

    fun sendResetRequest(delay: Long) {
        loading.value = false
        // Checked before this attempt is stamped, so the gap measured is the one since the last attempt.
        resetIfExpired()
        spherePreferences.setSphereForgotPinAttemptTime(System.currentTimeMillis())

        // Example: with 3 stored attempts this call makes 4, so lockCount is 1 and the timeout is
        // now + 240000 + 60000, which is five minutes. Attempt 8 gives six minutes, and attempts 5
        // to 7 send requests again.
        val countCount = spherePreferences.getSphereForgotPinAttempts() + 1
        spherePreferences.setSphereForgotPinAttempts(countCount)
        if (countCount >= 4 && countCount % 4 == 0) {
            // Add an extra lockout time, one minute for every 4 failed attempts.
            val lockCount = countCount / 4
            spherePreferences.setSphereForgotPinTimeout(System.currentTimeMillis() + 240000 + lockCount * 60 * 1000)
            state.value = PinResetState.Locked
        } else {
            // Needs a non-null stored user id, since !! throws otherwise. The subscription starts
            // after `delay` seconds and results arrive on the main thread.
            disposables += sphereService.performUserAction(loginPreference.getUserId()!!, ActionRequest("reset", "user.pin"))
                .observeOn(AndroidSchedulers.mainThread())
                .delaySubscription(delay, TimeUnit.SECONDS)
                .subscribe(
                    { onDataLoaded(it) },
                    { error -> onDataError(error) }
                )
        }
    }

    /** The reset request went through, so the screen shows it as requested. */
    fun onDataLoaded(response: Map<String, String>) {
        showData(PinResetState.Requesting)
    }

    fun onDataError(error: Throwable) {
        onError(error)
    }

    override fun onRefreshData() {
        // Idle marks the request as in flight and sends at once, Requesting resends after 3
        // seconds, Locked returns to Idle without sending, and a null state does nothing.
        when (state.value) {
            is PinResetState.Idle -> {
                state.value = PinResetState.Requesting
                sendResetRequest(0)
            }
            is PinResetState.Requesting ->
                sendResetRequest(3)
            is PinResetState.Locked ->
                state.value = PinResetState.Idle
            null -> {}
        }
    }
}
