package activation

import androidx.lifecycle.MutableLiveData
import com.alsabex.selfcare.ui.fragment.viewmodel.BaseViewModel
import com.alsabex.selfcare.v2.sphere.service.model.Card
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import paging.SphereApi
import session.SessionStore

/**
 * Activates the physical card with the code the user types ([code], spaced in groups): the card
 * the service returns goes to [activationResult], and [performUpdate] shows it.
 */
class PhysicalCardViewModel(private val sphereService: SphereApi, private val loginPreference: SessionStore) :
    BaseViewModel<Card>() {

    private val data = MutableLiveData<Card>()
    val activationResult = MutableLiveData<Card>()
    var code: String = ""

    override fun getData(): MutableLiveData<Card> = data

    override fun onRefreshData() = loadData()

    fun loadData() {
        setLoadingState(false)
        disposables.add(sphereService.activateCard(loginPreference.getUserId()!!,
            Card.ActivateRequest(code.replace(" ", ""), null))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ activationResult.value = it }, { onError(it) }))
    }

    fun performUpdate() {
        activationResult.value?.let { showData(it) }
    }
}
