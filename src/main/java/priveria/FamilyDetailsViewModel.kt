/*
 * Loads family plan pages through the QuiltDataSource it delegates to and reports them through
 * sendResult. execute accepts only FamilyDetailsAction values. ShowDetails and ShowSummary each
 * fetch a named page and wrap a successful response in DetailsLoadedResult. On failure they
 * differ: details posts the error as a status, while summary sends DetailsLoadFailed holding an
 * empty QuiltResponse. Subscriptions are added to disposables, and onCleared forwards to the
 * delegate's onCleared.
 */
package priveria

import app.viewmodel.UiStateViewModel
import quilt.response.QuiltResponse
import quilt2.QuiltDataSource

class FamilyDetailsViewModel(
        private val delegate: QuiltDataSource
) : UiStateViewModel(), QuiltDataSource by delegate {

    override fun onCleared() {
        delegate.onCleared()
    }

    sealed class FamilyDetailsAction {
        class ShowDetails(val childSIN: String) : FamilyDetailsAction()
        object ShowSummary : FamilyDetailsAction()
    }

    sealed class FamilyDetailsResult {
        class DetailsLoadedResult(val quiltResponse: QuiltResponse) : FamilyDetailsResult()
        class DetailsLoadFailed(val quiltResponse: QuiltResponse) : FamilyDetailsResult()
    }

    override fun execute(action: Any?) {
        // Casting throws if the action is not a FamilyDetailsAction.
        when (val detailsAction = action as FamilyDetailsAction) {
            is FamilyDetailsAction.ShowDetails -> showDetails(detailsAction.childSIN)
            is FamilyDetailsAction.ShowSummary -> showSummary()
        }
    }

    private fun showDetails(childSIN: String) {
        disposables.add(delegate.fetchPageBasic("family-plan-details", true)
                .subscribe({
                    sendResult(FamilyDetailsResult.DetailsLoadedResult((it as QuiltDataSource.QuiltResult.Success).response))
                }, {
                    postStatus(it)
                }))
    }

    private fun showSummary() {
        disposables.add(delegate.fetchPageBasic("family-plan-summary", true)
                .subscribe({
                    sendResult(FamilyDetailsResult.DetailsLoadedResult((it as QuiltDataSource.QuiltResult.Success).response))
                }, {
                    sendResult(FamilyDetailsResult.DetailsLoadFailed(QuiltResponse(null, emptyList(), emptyList(), null, 0, null)))
                }))
    }
}
