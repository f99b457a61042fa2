package priveria

import androidx.lifecycle.MutableLiveData
import app.viewmodel.UiStateViewModel
import familyplanstate.HomeScreenState
import quilt2.QuiltDataSource

/**
 * Loads the family plan summary page for the home screen and keeps the screen's state; other
 * QuiltDataSource calls go to delegate.
 */
class PriveRiaHomeViewModel(
        private val delegate: QuiltDataSource
) : UiStateViewModel(), QuiltDataSource by delegate {

    @JvmField val screenState = MutableLiveData<HomeScreenState>()

    override fun onCleared() {
        delegate.onCleared()
    }

    fun updateState(loading: Boolean, page: HomeScreenState.Page) {
        screenState.value = HomeScreenState(loading, page)
    }

    /** Any action (re)loads the summary page. */
    override fun execute(action: Any?) {
        updateState(true, HomeScreenState.Page.Default)
        disposables.add(delegate.fetchPageBasic("family-plan-summary", true)
                .subscribe({
                    updateState(false, HomeScreenState.Page.Default)
                    if (it is QuiltDataSource.QuiltResult.Success) sendResult(it.response)
                    else postStatus(Throwable(it.toString()))
                }, {
                    updateState(false, HomeScreenState.Page.Default)
                    postStatus(it)
                }))
    }
}
