/*
 * Runs a two-step PIN change for a card. The first entry moves the state from EmptyPinState to
 * EnteredPinState. A matching second entry is then encrypted into a PIN block keyed on userKey and
 * the session token. That block is submitted with mCard on the IO scheduler and results are
 * observed on the main thread, so mCard, being lateinit, must be assigned before the second step.
 */
package cardpin

import androidx.lifecycle.MutableLiveData

import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.sphere.crypto.SphereCrypt
import com.alsabex.selfcare.v2.sphere.service.model.Card

import account.SessionProvider

import app.sphere.PinCardRequester

import paging.SphereApi

import app.config2.AppConfig

import session.SessionStore

import app.rewards3.ResultConsumer
import app.handlers.CallbackDispatcher

import pinform.PinFormViewModel

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class ChangeCardPinViewModel(inAppConfig: AppConfig, sphereService: SphereApi, loginPreferences: SessionStore,
      val session: SessionProvider)
  : PinFormViewModel<ChangeCardPinViewModel.PinState>() {

  sealed class PinState {
    object EmptyPinState : PinState()
    class EnteredPinState(val pin: String) : PinState()
    class CardPinState(card: Card) : PinState()
  }

  /**
   * Email followed by access token; it is passed as the key argument to
   * SphereCrypt.encryptPinBlock in the confirm step.
   */
  private val userKey = loginPreferences.getEmailAddress() + loginPreferences.getAccessToken()
  private val pinTitle = MutableLiveData(R.string.sphere_change_card_pin_title)
  private val pinLabel = MutableLiveData(R.string.sphere_change_card_pin_label)
  private val state = MutableLiveData<PinState>().apply { value = PinState.EmptyPinState }
  var cardRepository: PinCardRequester = PinCardRequester(inAppConfig, sphereService, loginPreferences)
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
   * EmptyPinState accepts any non-null entry, and EnteredPinState requires formattedPin to equal
   * enteredPin. CardPinState or a null entry returns false.
   */
  override fun isPinMatching(enteredPin: String?, formattedPin: String?): Boolean {
    if (enteredPin != null) {
      val value = state.value
      if (value is PinState.EmptyPinState) {
        return true
      } else if (value is PinState.EnteredPinState) {
        return formattedPin == enteredPin
      }
    }
    return false
  }

  override fun onRefreshData() {

    val value = state.value
    if (value is PinState.EmptyPinState) {
      // Holds the first entry for the confirmation step; throws if pin is null.
      updateState(PinState.EnteredPinState(pin.value!!))
    } else if (value is PinState.EnteredPinState) {
      // The new PIN is encrypted before it is sent along with the card
      val encryptedPinBlock = SphereCrypt.encryptPinBlock(pin.value!!, userKey, session.getSession()
            .getToken() ?: "")
      // The block is written onto the card object itself, so it stays on mCard whether or not the
      // submit succeeds.
      mCard.pin = encryptedPinBlock
      // Success goes to ResultConsumer and errors to CallbackDispatcher, each built with this
      // model and an int code; the subscription is held in disposables.
      disposables.add(cardRepository.submitPin(mCard)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ResultConsumer(this, 21), CallbackDispatcher(this, 16)))
    }
  }
}
