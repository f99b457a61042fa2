/*
 * Unlocks a card after a single PIN entry, with no confirm step. The entry is checked with
 * SphereCrypt.matchesHash together with the logged-in user id. On refresh an unlock request for
 * mCard runs on the IO scheduler and results arrive on the main thread. The Card itself is the
 * form state, and a separate lock flag is exposed through getLockState.
 */
package cardpin

import androidx.lifecycle.MutableLiveData

import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.sphere.crypto.SphereCrypt
import com.alsabex.selfcare.v2.sphere.service.model.Card

import app.sphere.CardDetailState

import app.sphere2.SpherePrefsStore

import paging.SphereApi

import session.SessionStore

import app.dashboard.observers.ResultConsumer
import app.dashboard.observers.CallbackDispatcher

import pinform.PinFormViewModel

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class UnlockCardViewModel(private val spherePreferences: SpherePrefsStore, private val loginPreference: SessionStore, private val sphereService: SphereApi)
  : PinFormViewModel<Card>() {

  private var repository = CardDetailState(sphereService, loginPreference)
  private val pinTitle = MutableLiveData(R.string.sphere_unlock_pin_card_title)
  private val pinLabel = MutableLiveData(R.string.sphere_unlock_pin_card_label)
  /**
   * Read once at construction and true only when the stored sphere mode equals 1; later preference
   * changes show up only if the LiveData is set again.
   */
  val isLocked = MutableLiveData(spherePreferences.getSphereMode() == 1)
  val cardState = MutableLiveData<Card>()
  lateinit var mCard: Card

  override fun getPinLabel(): MutableLiveData<Int> {
    return pinLabel
  }

  override fun getPinTitle(): MutableLiveData<Int> {
    return pinTitle
  }

  override fun getState(): MutableLiveData<Card> {
    return cardState
  }

  override fun getLockState(): MutableLiveData<Boolean> {
    return isLocked
  }

  /**
   * A null entry is rejected before hashing; otherwise the result rests entirely on matchesHash
   * with the user id.
   */
  override fun isPinMatching(enteredPin: String?, formattedPin: String?): Boolean {
    val userId = loginPreference.getUserId()
    if (enteredPin != null) {
      return SphereCrypt.matchesHash(userId, formattedPin, enteredPin)
    }
    return false
  }

  /**
   * mCard must be assigned first, since reading an unset lateinit property throws
   * UninitializedPropertyAccessException.
   */
  override fun onRefreshData() {
    disposables.add(repository.requestUnlockCard(mCard)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(ResultConsumer(this, 18), CallbackDispatcher(this, 12)))
  }

}
