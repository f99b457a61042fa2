package viewmodel

import androidx.lifecycle.MutableLiveData
import app.model2.Country
import app.model2.CountryCatalog
import app.model2.Forex
import com.alsabex.selfcare.ui.fragment.viewmodel.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import paging.SphereApi
import session.SessionStore

/**
 * Countries the Sphere user can pick, with their exchange rates: [data2] holds the fetched
 * catalogue, and the events of the screen go out through [getData].
 */
class SphereCountriesViewModel(private val sphereService: SphereApi, private val loginPreference: SessionStore) :
    BaseViewModel<SphereCountriesViewModel.Event>() {

    sealed class Event {
        class CountriesLoaded(val catalog: CountryCatalog) : Event()
        class ForexSelected(val forex: Forex) : Event()
    }

    private val data = MutableLiveData<Event>()
    val data2 = MutableLiveData<CountryCatalog>()
    var selectedCountry: Country? = null

    override fun getData(): MutableLiveData<Event> = data

    override fun onRefreshData() = fetchCountries()

    fun setLoadingState() = setLoadingState(false)

    fun showProgress(show: Boolean) {
        isLoading.value = show
    }

    fun handleData(catalog: CountryCatalog) = showData(Event.CountriesLoaded(catalog))

    /** Saves the chosen country code, when there is one, then fetches the countries again. */
    fun updateCountryAndFetch(code: String?) {
        if (code != null) {
            loginPreference.setCountryCode(code)
        }
        fetchCountries()
    }

    private fun fetchCountries() {
        disposables.add(sphereService.getUserCountries(loginPreference.getUserId()!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data2.value = it }, { onError(it) }))
    }
}
