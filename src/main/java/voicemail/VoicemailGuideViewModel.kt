package voicemail

import app.viewmodel.UiStateViewModel
import com.alsabex.api.model.common.Action as QuiltAction
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.PublishSubject
import quilt.response.QuiltResponse
import quilt2.QuiltDataSource

/**
 * Loads the voicemail guide page ("voicemail-guide") and hands the fragment its results: the loaded
 * page, and the card actions to dispatch to the host.
 */
class VoicemailGuideViewModel(private val quiltDelegate: QuiltDataSource) :
    UiStateViewModel(), QuiltDataSource by quiltDelegate {

    private val results = PublishSubject.create<Action>()

    sealed class Action {
        class Success(val quiltResponse: QuiltResponse) : Action()
        class Dispatch(val actionType: QuiltAction) : Action()
    }

    init {
        // Card actions from the page go to the fragment, which passes them to its host.
        disposables += quiltDelegate.getActions().subscribe { results.onNext(Action.Dispatch(it)) }
        getData()
    }

    /** The page results and card actions, in the order they happen. */
    fun actions(): Observable<Action> = results

    /** Fetches the page from the network; a maintenance answer or a failure is posted as an error. */
    fun getData() {
        disposables += quiltDelegate.fetchPageBasic("voicemail-guide", true)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it is QuiltDataSource.QuiltResult.Success) results.onNext(Action.Success(it.response))
                else postError(Throwable(it.toString()))
            }, { postError(it) })
    }

    /** Any load request fetches the page again. */
    override fun execute(action: Any?) = getData()

    /** The voicemail status changed: the guide is loaded again to show it. */
    fun onVoicemailUpdate() = getData()

    override fun onCleared() {
        super.onCleared()
        quiltDelegate.onCleared()
    }
}
