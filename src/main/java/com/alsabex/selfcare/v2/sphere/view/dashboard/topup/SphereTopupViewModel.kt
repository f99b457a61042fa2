/*
 * A view model for the top-up screen that sends a typed amount through sphereService and maps each
 * result to one of four UI states. An observer registered in init turns every state set on state
 * into values for the many LiveData fields the view binds, and onCleared removes that observer.
 * Results reach onTopupNext or onTopupError, which clear the stored top-up id before showing
 * success or error. onRefreshData fetches the status again while a stored id remains, and asks for
 * layout info when no saved card number exists.
 */
package com.alsabex.selfcare.v2.sphere.view.dashboard.topup

import androidx.lifecycle.MutableLiveData
import app.listeners.CacheResultConsumer
import app.mapping2.SwitchingCallback
import app.model2.Currency
import app.portin.TopupSwitchFunction
import app.prefs.CredentialsAccessor
import app.sphere2.SpherePrefsStore
import com.alsabex.api.retrofit.exception.GeneralServiceException
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.viewmodel.BaseViewModel
import com.alsabex.selfcare.v2.sphere.service.model.Topup
import io.reactivex.android.schedulers.AndroidSchedulers
import java.math.BigDecimal
import java.time.ZonedDateTime
import logging.Logger
import paging.SphereApi
import profile.ProfileApi
import service.errors.ServiceErrorMapper
import session.SessionStore
import time.toString
import transformers.TopupTransformer

class SphereTopupViewModel(val sphereService: SphereApi,
        val loginPreference: SessionStore,
        @JvmField val spherePreferences: SpherePrefsStore,
        @JvmField val credentialPreferences: CredentialsAccessor,
        private val profileApi: ProfileApi) : BaseViewModel<SphereTopupViewModel.UiState>() {
    /**
     * SuccessState carries the finished Topup so the observer can format its amount.
     */
    sealed class UiState {
        object IdleState : UiState()
        object LoadingState : UiState()
        class SuccessState(val topup: Topup) : UiState()
        object ErrorState : UiState()
    }
    /**
     * Written by onError and cleared for FAILED results; the ErrorState branch reads it for the
     * message and button label.
     */
    var lastError: GeneralServiceException? = null
    val amountInput = MutableLiveData<String>("")
    val statusIcon = MutableLiveData<Int>(R.drawable.ic_tick)
    val dateText = MutableLiveData<String>()
    val errorMessage = MutableLiveData<String>()
    val infoText = MutableLiveData<String>()
    @JvmField val canSubmit = MutableLiveData<Boolean>(false)
    val cardLabelRes = MutableLiveData<Int>(R.string.sphere_topup_enter_card_label)
    /**
     * Both saved-card fields are read once from credentialPreferences when the model is built;
     * whether savedCardNumber is empty decides canSubmit and the layout-info request.
     */
    @JvmField val savedCardHolder = MutableLiveData<String>(credentialPreferences.phoneNumber)
    @JvmField val savedCardNumber = MutableLiveData<String>(credentialPreferences.userType)
    val isSubmitEnabled = MutableLiveData<Boolean>(false)
    val buttonLabelRes = MutableLiveData<Int>(R.string.sphere_topup_enter_button)
    val isProcessing = MutableLiveData<Boolean>(false)
    val isInputLocked = MutableLiveData<Boolean>(false)
    @JvmField val state = MutableLiveData<UiState>()
    override fun getData() = state
    /**
     * observeForever calls this for every value set on state.
     */
    private val stateObserver: (UiState) -> Unit = stateObserver@{ state ->
        when (state) {
            is UiState.IdleState -> {
                canSubmit.value = !savedCardNumber.value.isNullOrEmpty()
                cardLabelRes.value = R.string.sphere_topup_enter_card_label
                isSubmitEnabled.value = true
                buttonLabelRes.value = R.string.sphere_topup_enter_button
                // IdleState is the only state that sets isInputLocked to true.
                isInputLocked.value = true
            }
            is UiState.LoadingState -> {
                canSubmit.value = false
                isSubmitEnabled.value = false
                isInputLocked.value = false
            }
            is UiState.SuccessState -> {
                statusIcon.value = R.drawable.ic_tick
                dateText.value = ZonedDateTime.now().toString("d MMM, h.mma")
                // A null amount is shown as 0.
                infoText.value = Currency("SGD", BigDecimal.valueOf(state.topup.amount?.toDouble() ?: 0.0), "S$").format(false)
                canSubmit.value = !savedCardNumber.value.isNullOrEmpty()
                cardLabelRes.value = R.string.sphere_topup_success_card_label
                isSubmitEnabled.value = true
                buttonLabelRes.value = R.string.sphere_topup_success_button
                isInputLocked.value = false
            }
            is UiState.ErrorState -> {
                statusIcon.value = R.drawable.ic_failed
                dateText.value = ZonedDateTime.now().toString("d MMM, h.mma")
                infoText.value = ""
                canSubmit.value = !savedCardNumber.value.isNullOrEmpty()
                cardLabelRes.value = R.string.sphere_topup_fail_card_label
                isSubmitEnabled.value = true
                isInputLocked.value = false
                // Clears any earlier message, so an ErrorState without lastError shows no text.
                errorMessage.value = null
                buttonLabelRes.value = R.string.sphere_topup_fail_button
                lastError?.apply {
                    errorMessage.value = description
                    // Code 500201 keeps the fail button label; any other code switches to the
                    // success label. With lastError null, the fail label stays.
                    if (lastError?.code != 500201) {
                        buttonLabelRes.value = R.string.sphere_topup_success_button
                    }
                }
            }
        }
    }
    override fun onCleared() {
        disposables.clear()
        state.removeObserver(stateObserver)
    }
    /**
     * There is no lifecycle owner here, so the observer stays registered until onCleared removes
     * it.
     */
    init {
        state.observeForever(stateObserver)
    }
    fun submitTopup() {
        // The amount is parsed before LoadingState is shown; empty input, such as the initial "",
        // makes the BigDecimal constructor throw NumberFormatException here.
        val data = Topup(amount = parseAmount(), currency = "SGD")
        showData(UiState.LoadingState)
        // switchMapDelayError holds back errors until the inner sources finish, and observeOn
        // moves results to the main thread, where LiveData values are set.
        val disposable = sphereService
                .createTopup(loginPreference.getUserId()!!, data)
                .switchMapDelayError(TopupSwitchFunction(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onTopupNext, onTopupError)
        // Tracked so that onCleared can dispose the request.
        disposables.add(disposable)
    }
    /** Keeps the amount typed in the amount field, which submitTopup sends. */
    fun onAmountChanged(amount: CharSequence) {
        amountInput.value = amount.toString()
    }
    fun parseAmount(): BigDecimal {
        val data = BigDecimal(amountInput.value!!)
        return data
    }
    /**
     * Both end statuses clear the stored id, so the next onRefreshData starts idle. Any other
     * status only logs, and the screen stays in LoadingState.
     */
    private val onTopupNext: (Topup) -> Unit = onTopupNext@{ topup ->
        when(topup.status) {
            Topup.Status.FAILED -> {
                spherePreferences.setSphereLastTopupId("")
                // A FAILED status has no service error, so the error view shows no message and
                // keeps the fail button label.
                lastError = null
                showData(UiState.ErrorState)
            }
            Topup.Status.COMPLETED -> {
                spherePreferences.setSphereLastTopupId("")
                showData(UiState.SuccessState(topup))
            }
            else -> {
                Logger.warn("Repeated 10 times, user can go back to dashboard...")
            }
        }
    }
    /**
     * onError sets lastError before ErrorState is shown, so the observer can already read it.
     */
    private val onTopupError: (Throwable) -> Unit = onTopupError@{ error ->
        spherePreferences.setSphereLastTopupId("")
        onError(error)
        showData(UiState.ErrorState)
    }
    override fun onRefreshData() {
        // A non-empty id marks an earlier top-up whose status is fetched again.
        val topupId = spherePreferences.getSphereLastTopupId()
        when (topupId.length) {
            0 -> showData(UiState.IdleState)
            else -> {
                showData(UiState.LoadingState)
                val getTopups = sphereService
                        .getTopup(loginPreference.getUserId()!!, topupId)
                        .compose(TopupTransformer(this))
                        .subscribe(onTopupNext, onTopupError)
                disposables.add(getTopups)
            }
        }
        // Layout info is requested only when savedCardNumber is null or empty; both branches end
        // the method.
        when (!savedCardNumber.value.isNullOrEmpty()) {
            false -> {
                val disposable = profileApi
                        .getLayoutInfo()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(SwitchingCallback(this, 17), CacheResultConsumer.NOOP)
                disposables.add(disposable)
                return
            }
            else -> return
        }
    }
    /**
     * lastError is reset first. A GeneralServiceException is kept as it is, and other errors are
     * kept only when ServiceErrorMapper can parse them. Otherwise the error goes to the base
     * onError and lastError stays null.
     */
    override fun onError(error: Throwable) {
        val parsedError: GeneralServiceException?
        lastError = null
        parsedError = ServiceErrorMapper.parseErrorOrNull(error)
        when (error) {
            is GeneralServiceException -> lastError = error
            else -> {
                when (parsedError !== null) {
                    false -> super.onError(error)
                    else -> lastError = parsedError
                }
            }
        }
    }
}
