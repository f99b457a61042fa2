package com.alsabex.selfcare.v2.ralnenor.view.name

import androidx.lifecycle.MutableLiveData
import app.ralnenor.api.RalneNorApi
import app.widget2.WidgetList
import checkout.RalneNorNameData
import com.alsabex.selfcare.ui.fragment.viewmodel.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import session.SessionStore

/**
 * The label screen of a secondary SIM: loads the label card, and saves the name the user types for
 * the SIM [simId] (service instance number [sin]).
 */
class RalneNorLabelViewModel(
    private val apiService: RalneNorApi,
    private val sessionStore: SessionStore
) : BaseViewModel<RalneNorLabelViewModel.Event2>() {

    var simId: String? = null
    var sin: String? = null
    var name: String? = null
    /** The device type label picked from the spinner; saved with the name. */
    var selectedLabel: String? = null
    /** The longest name the label card's text field allows; set when the card is shown. */
    @JvmField var maxNameLength: Int = 0

    private val state = MutableLiveData<Event2>()

    sealed class Event2 {
        /** The label card loaded. */
        class Success(val data: WidgetList) : Event2()

        /** The name was saved. */
        object Empty : Event2()
    }

    override fun getData(): MutableLiveData<Event2> = state

    /** The form can be saved once a name is typed. */
    fun isFormValid(): Boolean = !name.isNullOrBlank()

    override fun onRefreshData() {
        disposables.add(apiService.getRalneNorLabelCard()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ showData(Event2.Success(it)) }, { onError(it) }))
    }

    /** Saves the typed name on the SIM's record; the saved state is then shown. */
    fun saveName() {
        disposables.add(apiService.updateRalneNorSchemaById(sessionStore.getUserId().orEmpty(), simId.orEmpty(),
                RalneNorNameData(name, selectedLabel, sin))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ showData(Event2.Empty) }, { onError(it) }))
    }
}
