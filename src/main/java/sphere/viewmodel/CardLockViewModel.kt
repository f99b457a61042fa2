/*
 * Toggles a card's lock status through the sphere API and exposes a LockState in LiveData,
 * starting at Idle. mCard must be set before onRefreshData runs, because the refresh reads it to
 * choose the action. The request runs on the io scheduler, is mapped with ListMapper.CARD and is
 * delivered on the main thread. The subscription is added to disposables.
 */
package sphere.viewmodel

import androidx.lifecycle.MutableLiveData
import app.mapping2.CallbackConsumer
import app.mapping2.ListMapper
import app.sphere.CardDetailState
import app.ui.observers.DispatchingCallback
import io.reactivex.schedulers.Schedulers
import com.alsabex.selfcare.ui.fragment.viewmodel.BaseViewModel
import com.alsabex.selfcare.v2.sphere.service.model.Card
import io.reactivex.android.schedulers.AndroidSchedulers
import paging.SphereApi
import session.SessionStore

class CardLockViewModel(
    sphereService: SphereApi, loginPreference: SessionStore,
) :
    BaseViewModel<sphere.viewmodel.CardLockViewModel.LockState>() {

    override fun getData(): MutableLiveData<sphere.viewmodel.CardLockViewModel.LockState> = state
    val state = MutableLiveData<LockState>()
    var cardRepository = CardDetailState(sphereService, loginPreference)

    /**
     * Current card instance being managed.
     */
    lateinit var mCard: Card

    override fun onRefreshData() {
        val currentCard = mCard
        // A LOCKED card is sent "unlock"; every other status is sent "lock".
        val cardAction = when (currentCard.status) {
            Card.Status.LOCKED -> "unlock"
            else -> "lock"
        }

        val disposable = cardRepository.sphereService.setCardStatus(
            cardRepository.loginPreference.getUserId()!!,
            currentCard.id, cardAction
        )
            .map(ListMapper.CARD)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallbackConsumer(this, 19), DispatchingCallback(this, 21))

        disposables.add(disposable)
    }

    sealed class LockState {

        class Loaded(val card: Card) : LockState()

        object Idle : LockState()
    }

    init {
        state.value = CardLockViewModel.LockState.Idle
    }
}
