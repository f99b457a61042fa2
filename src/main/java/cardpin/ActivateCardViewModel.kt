/*
 * Drives a two-step PIN entry to activate a card. The first accepted entry is stored inside a
 * ReenterPinState, and the second entry must match before the PIN enters an Rx chain. That chain
 * runs on the IO scheduler and delivers results on the main thread. Title, label and state are
 * handed to the PinFormViewModel base as LiveData, and pin, disposables and updateState come from
 * that base.
 */
package cardpin

import androidx.lifecycle.MutableLiveData

import io.reactivex.Observable

import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.sphere.service.model.Card

import account.SessionProvider

import app.sphere.PinCardRequester

import paging.SphereApi

import app.config2.AppConfig

import session.SessionStore

import app.mapping2.SwitchingCallback
import app.mapping2.ActionFunction

import observers.RoamingMapper

import pinform.PinFormViewModel

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class ActivateCardViewModel(inAppConfig: AppConfig, sphereService: SphereApi, loginPreferences: SessionStore,
      @JvmField val session: SessionProvider) : PinFormViewModel<ActivateCardViewModel.PinState>() {

  /**
   * NewPinState is the starting state, and ReenterPinState carries the first PIN into the confirm
   * step.
   */
  sealed class PinState {
    object NewPinState : PinState()
    class ReenterPinState(val pin: String) : PinState()
    class PinCardActivatedState(card: Card) : PinState()
  }

  @JvmField val userKey = loginPreferences.getEmailAddress() + loginPreferences.getAccessToken()
  private val pinTitle = MutableLiveData(R.string.sphere_activate_card_pin_title)
  private val pinLabel = MutableLiveData(R.string.sphere_activate_card_new_pin_label)
  private val state = MutableLiveData<PinState>().apply { value = PinState.NewPinState }
  @JvmField var cardRepository: PinCardRequester = PinCardRequester(inAppConfig, sphereService, loginPreferences)
  lateinit var mCard: Card

  override fun getPinLabel(): MutableLiveData<Int> {
    return pinLabel
  }

  override fun getPinTitle(): MutableLiveData<Int> {
    return pinTitle
  }

  override fun getState(): MutableLiveData<PinState> {
    return state
  }

  /**
   * In the first step any non-null entry passes. In the confirm step formattedPin must equal
   * enteredPin. A null entry or PinCardActivatedState yields false.
   */
  override fun isPinMatching(enteredPin: String?, formattedPin: String?): Boolean {
    if (enteredPin != null) {
      val value = state.value
      if (value is PinState.NewPinState) {
        return true
      } else if (value is PinState.ReenterPinState) {
        return formattedPin == enteredPin
      }
    }
    return false
  }

  override fun onRefreshData() {
    val value = state.value
    if (value is PinState.NewPinState) {
      // Keeps the first PIN in the state so the second entry can be compared against it; a null
      // pin throws here.
      updateState(PinState.ReenterPinState(pin.value!!))
    } else if (value is PinState.ReenterPinState) {
      // The PIN is wrapped once and flat-mapped through ActionFunction; the unchecked cast assumes
      // that function takes a nullable String. The subscription is kept in disposables.
      disposables.add(Observable.just(pin.value)
        .flatMap(ActionFunction(this, 5) as io.reactivex.functions.Function<String?, Observable<Any>>)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(RoamingMapper(this, 14), SwitchingCallback(this, 18)))
    }
  }
}
