package card

import androidx.lifecycle.MutableLiveData
import com.alsabex.selfcare.ui.fragment.viewmodel.BaseViewModel
import com.alsabex.selfcare.v2.sphere.service.model.Card
import paging.SphereApi
import session.SessionStore

/** State of the user's Sphere card: a loaded card is shown through [Event.ShowCard]. */
class CardStateViewModel(private val sphereService: SphereApi, private val loginPreference: SessionStore) :
    BaseViewModel<CardStateViewModel.Event>() {

    sealed class Event {
        class ShowCard(val card: Card) : Event()
    }

    private val data = MutableLiveData<Event>()

    override fun getData(): MutableLiveData<Event> = data

    /** The card is pushed in by whoever loads it; a refresh only ends the loading state. */
    override fun onRefreshData() {
        data.value?.let { showData(it) }
    }
}
