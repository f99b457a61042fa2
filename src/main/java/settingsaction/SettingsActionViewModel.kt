package settingsaction

import app.callbacks7.DispatchingConsumer
import app.settings3.SettingsRepository
import app.viewmodel.UiStateViewModel
import com.alsabex.api.model.common.Action
import com.alsabex.api.model.common.ActionStatusHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Runs a settings option's action: the option's new value is saved, and the outcome is published
 * on the state as a [Result] that wraps the action the option configures for success or failure.
 */
class SettingsActionViewModel(private val settingsRepository: SettingsRepository) : UiStateViewModel() {

    /** Sets option [optionId] of account [userBan] to [value]; [status] holds the follow-up actions. */
    class Request(val userBan: String, val optionId: String, val value: String, val status: ActionStatusHolder?)

    sealed class Result {
        /** The action to run next: the option's success action, or its failure action. */
        class Success(val action: Action?) : Result()
    }

    override fun execute(action: Any?) {
        val request = action as? Request ?: return
        disposables.add(settingsRepository.updateSettings(request.userBan, request.optionId, request.value)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(DispatchingConsumer(request.status, this, 2), io.reactivex.functions.Consumer { postError(it) }))
    }
}
