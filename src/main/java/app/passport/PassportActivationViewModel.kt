package app.passport

import service.errors.parseError
import androidx.lifecycle.MutableLiveData
import com.alsabex.api.retrofit.exception.GeneralServiceException
import com.alsabex.selfcare.ui.fragment.viewmodel.BaseViewModel
import paging.SphereApi
import app.model2.PassportActivateRequest
import session.SessionStore
import app.animation.ObservableRetryTransformer
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * Passport Activation View Model.
 *
 * @param sphereService The sphere service.
 * @param loginPreference The Login Preference.
 */
class PassportActivationViewModel(
  private val sphereService: SphereApi,
  private val loginPreference: SessionStore,
) : BaseViewModel<PassportActivationViewModel.ActivationState>() {
  /**
   * Get Passport ID.
   */
  var passportId: String? = null

  /**
   * A state live data regarding setting up of activation.
   */
  private val stateLiveData = MutableLiveData<ActivationState>()

  /**
   * Start of the current UTC day, sent with the activation request.
   */
  var date: ZonedDateTime

  /**
   * The date is fixed when the view model is built. A view model that lives past UTC midnight
   * keeps sending the earlier day.
   */
  init {
    val zoneId = ZoneId.of("UTC")
    date = LocalDate.now(zoneId).atStartOfDay(zoneId)
  }

  /**
   * passportId must be assigned before a refresh, or this throws an IllegalStateException.
   */
  override fun onRefreshData() {
    if (passportId == null) {
      error("passportId must be set")
    }
    val userId = loginPreference.getUserId()!!
    // The subscription goes into disposables, so every refresh adds another one next to any
    // earlier ones.
    disposables.add(
      sphereService.activatePassport(
        userId,
        passportId!!,
        PassportActivateRequest(startDate = date),
      )
        .compose(ObservableRetryTransformer(0L))
        .subscribe(
          { showData(ActivationState.SuccessState(it)) },
          { onError(it) },
        ),
    )
  }

  /** Sends the activation of [passportId] for [date]. */
  fun activatePassport() = refresh()

  override fun getData(): MutableLiveData<ActivationState> {
    return stateLiveData
  }

  override fun onError(error: Throwable) {
    // The raw error is checked first. If it is already a GeneralServiceException, the mapped
    // result is ignored; the mapped error is used only otherwise.
    val serviceError = error.parseError()

    if (error is GeneralServiceException) {
      showData(ActivationState.ErrorState(error))
      return
    }

    if (serviceError != null) {
      showData(ActivationState.ErrorState(serviceError))
      return
    }

    super.onError(error)
  }

  /**
   * Represents the activation state.
   */
  sealed class ActivationState {
    /**
     * Success state.
     *
     * @param response The successful Activation response.
     */
    class SuccessState(val response: PassportActivateResponse) : ActivationState()

    /**
     * Error State.
     *
     * @param exception The General Service Exception.
     */
    class ErrorState(val exception: GeneralServiceException) : ActivationState()
  }
}
