package app.shop

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.mapping2.AccountService
import app.promo3.OptInResponse
import app.promo3.OptInTreasure
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import shop.ShopApiProvider

/**
 * The shop side of the dashboard: the system-wide promotion opt-in shared by the opt-in dialogs.
 */
class DashboardViewModel(
    private val shopApiProvider: ShopApiProvider,
    private val accountRepository: AccountService
) : ViewModel() {
    val disposables = CompositeDisposable()

    /** The opt-in banner's treasure, when one has been fetched. */
    @JvmField
    val optInTreasure = MutableLiveData<OptInTreasure>()

    /** The response of the last successful opt-in. */
    @JvmField
    val optInResult = MutableLiveData<OptInResponse>()

    @JvmField
    val optInLiveData: MutableLiveData<OptInResponse> = optInResult

    /** Fires with each successful opt-in. */
    val optInEvents: MutableLiveData<OptInResponse> get() = optInResult

    /** Fires when an opt-in call ends, whether it succeeded or not, so the dialog can close. */
    val dismissEvents = MutableLiveData<Unit>()

    /** Claims the promotion; values are posted, as the call ends on a background thread. */
    fun optIn(promoId: String) {
        disposables.add(
            shopApiProvider.shopApi.claimPromotion(promoId)
                .subscribeOn(Schedulers.io())
                .doFinally { dismissEvents.postValue(Unit) }
                .subscribe({ optInResult.postValue(it) }, { })
        )
    }

    /** Loads the opt-in banner's treasure into optInTreasure; a failed call leaves it as it is. */
    fun fetch() {
        disposables.add(
            shopApiProvider.shopApi.getBannerOptIn()
                .subscribeOn(Schedulers.io())
                .subscribe({ optInTreasure.postValue(it) }, { })
        )
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
