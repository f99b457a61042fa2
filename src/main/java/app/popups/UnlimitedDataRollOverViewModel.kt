/*
 * Fetches rollover data through the repository and publishes the outcome through LiveData for
 * observers. loadRollover marks loading when the stream is subscribed. On success it posts loading
 * off, then a refresh signal, then the response. On failure it posts loading off, then the error
 * message. Every subscription is kept in the shared CompositeDisposable.
 */
package app.popups

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import rollover.UnlimitedDataRollOverApiHolder
import rxutils.RxUtils.delayed
import app.settings.FeatureFlags.FeatureFlagsFactory
import com.alsabex.api.model.account.PopupModel
import com.alsabex.selfcare.unlimiteddata.rollover.model.pojo.UnlimitedDataRollOverResponse
import io.reactivex.disposables.CompositeDisposable

class UnlimitedDataRollOverViewModel(unlimitedDataRollOverRepository: UnlimitedDataRollOverApiHolder): ViewModel() {
  val repository = unlimitedDataRollOverRepository
  /**
   * Each loadRollover call adds another subscription here, so repeated calls accumulate entries.
   */
  val disposables = CompositeDisposable()

  val countLiveData = MutableLiveData<Int>()
  @JvmField var selectedCountLiveData = MutableLiveData<Int>()
  val refreshLiveData = MutableLiveData<Any>()
  @JvmField val responseLiveData = MutableLiveData<UnlimitedDataRollOverResponse>()
  @JvmField val popupLiveData = MutableLiveData<PopupModel>()
  val loadingLiveData = MutableLiveData<Boolean>()
  val errorLiveData = MutableLiveData<String>()

  fun loadRollover() {
    // The header-carousel flag is read from a newly created flag set on every call, so a changed
    // flag takes effect at the next load.
    disposables.add(delayed(
            0L,
            repository.fetchRollover(
                "rollover",
                FeatureFlagsFactory.createFlags().isRollOverHeaderCarouselEnabled()
            ))
            .doOnSubscribe { loadingLiveData.postValue(true) }
            .subscribe(
                {
                  loadingLiveData.postValue(false)
                  // postValue may be called from any thread. If several posts reach one LiveData
                  // before the main thread runs them, only the last value is delivered.
                  refreshLiveData.postValue(Unit)
                  responseLiveData.postValue(it)
                },
                {
                  // Only the throwable's message is forwarded, and it may be null; loading is
                  // set back to false in both callbacks.
                  loadingLiveData.postValue(false)
                  this@UnlimitedDataRollOverViewModel.errorLiveData.postValue(it.message)
                }))
  }

}
