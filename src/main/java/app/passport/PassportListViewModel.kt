package app.passport

import androidx.lifecycle.MutableLiveData
import com.alsabex.selfcare.ui.fragment.viewmodel.BaseViewModel
import com.alsabex.selfcare.v2.sphere.service.model.Passport
import io.reactivex.Observable
import app.sphere.LoginSphereRepository
import app.animation.ObservableRetryTransformer

/**
 * Passport List View Model.
 *
 * @property passportDataSrc The Data source for passports.
 */
class PassportListViewModel(
  private val passportDataSrc: LoginSphereRepository,
) : BaseViewModel<PassportListViewModel.PassportListState>() {
  /**
   * Get Passport.
   */
  val passports = MutableLiveData<PassportListState>()

  override fun onRefreshData() {
    // A sample passport for every status; the list is not used
    listOf(
      Passport.create(Passport.Status.INACTIVE),
      Passport.create(Passport.Status.ACTIVATING),
      Passport.create(Passport.Status.ACTIVE),
      Passport.create(Passport.Status.EXPIRED),
    )
    // amb with a single source just mirrors that one request. Whichever source emits first would
    // win if more were added.
    val networkObservable = Observable.amb(
      listOf(
        passportDataSrc.sphereService.getLatestPassport(passportDataSrc.loginPreference.getUserId()!!),
      ),
    )

    // Each emitted passport is posted as its own Loaded state, and any error goes to onError.
    disposables.add(
      networkObservable
        .compose(ObservableRetryTransformer(0L))
        .subscribe(
          { showData(PassportListState.Loaded(it)) },
          { onError(it) },
        ),
    )

  }

  override fun getData(): MutableLiveData<PassportListState> {
    return passports
  }

  /**
   * Represents an Passport List State.
   */
  sealed class PassportListState {
    /**
     * Loaded State.
     *
     * @param passport the Passport.
     */
    class Loaded(val passport: Passport) : PassportListState()
  }

}
