/*
 * Loads and saves the user's marketing settings through the settings API. Local edits collect in
 * settingsMap until saveSettings sends the whole map; isSaving tells whether that map differs from
 * the loaded settings. Both requests run on the io scheduler, deliver on the main thread and join
 * disposables. The FirebaseMessaging auto-init flag is read when loading and, from the "pop_ups"
 * entry, written when saving.
 */
package settings3

import com.google.firebase.messaging.FirebaseMessaging
import androidx.lifecycle.MutableLiveData
import app.callbacks6.ResultHandler
import app.mapping2.FlagApplier
import app.mapping2.SettingsRepository
import app.mapping2.StatusMapper
import app.mapping2.SwitchingCallback
import app.mapping2.SwitchingConsumer
import app.notifications.ui.CallbackDispatcher
import app.ui.observers.DispatchingCallback
import app.ui.observers.RefreshSuccessHandler
import com.alsabex.selfcare.ui.fragment.viewmodel.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import settings.MarketingSettings

/**
 * View model that loads and saves the user's settings.
 */
class MarketingSettingsViewModel constructor(private val settingsRepository: SettingsRepository) : BaseViewModel<MarketingSettings>() {
    val state = MutableLiveData<MarketingSettings>()
    // to flag if settings have been updated or not
    val isSaving = MutableLiveData<Boolean>()
    val saveSubject = PublishSubject.create<Boolean>()

    val showProgress = MutableLiveData<Boolean>()


    /**
     * Holds only the switches changed through setSetting; a later call for the same id overwrites
     * the earlier value.
     */
    private var settingsMap = HashMap<String, Boolean>()

    override fun getData() = state

    fun setSetting(id: String, enabled: Boolean) {
        settingsMap[id] = enabled
        // Map equality: with loaded settings {sms=true} and the map {sms=true}, setSetting("sms",
        // false) makes them differ, so isSaving becomes true; setting it back to true makes it
        // false again. A null loaded state never equals the map, so the result is true.
        isSaving.value = !settingsMap.equals(state.value?.settings)
    }

    fun saveSettings() {
        val analyticsService = FirebaseMessaging.getInstance()
        // A missing "pop_ups" entry keeps the current auto-init flag.
        analyticsService.isAutoInitEnabled = settingsMap["pop_ups"] ?: analyticsService.isAutoInitEnabled
        // The user id is force-unwrapped, so saving without a stored user id throws
        // NullPointerException before any request is made.
        disposables.add(
            settingsRepository.settingsApi.updateMarketing(settingsRepository.loginPreferences.getUserId()!!, settingsMap)!!
                .map(StatusMapper.TRUE_FLAG)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(DispatchingCallback(this, 18))
                .subscribe(SwitchingConsumer(this, 20), CallbackDispatcher(this, 18))
        )

    }

    override fun onCleared() {
        super.onCleared()
        // Completing saveSubject ends the stream for all its subscribers once the view model is
        // cleared.
        saveSubject.onComplete()
    }

    override fun onRefreshData() {
        // The flag is read before the request starts and handed to FlagApplier, so the mapped
        // result reflects the auto-init state at load time.
        val flagEnabled = FirebaseMessaging.getInstance()
            .isAutoInitEnabled
        disposables.add(
            settingsRepository.settingsApi.getMarketing(settingsRepository.loginPreferences.getUserId()!!)
                .map(FlagApplier(flagEnabled))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(ResultHandler(this, 17))
                .subscribe(RefreshSuccessHandler(this, 11), SwitchingCallback(this, 15))
        )
    }

}
