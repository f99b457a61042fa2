/*
 * Loads the plan upgrade page and plan detail pages through a QuiltDataSource and publishes them
 * as UI state. execute takes a PlanUpgradeEvent, starts the matching fetch, and adds its
 * subscription to disposables. A Success result is wrapped in the local QuiltResult.Success and
 * set as a SuccessState; other results and stream errors go through postError.
 */
package app.upgrade

import app.viewmodel.UiStateViewModel
import quilt2.QuiltDataSource
import quilt.response.QuiltResponse
import io.reactivex.rxkotlin.plusAssign

/**
 * Calls to QuiltDataSource members on this view model are forwarded to quiltDelegate.
 */
class QuiltPlanUpgradeViewModel(private val quiltDelegate: QuiltDataSource) :
    UiStateViewModel(), QuiltDataSource by quiltDelegate {

    sealed class QuiltResult {
        class Success(val quiltResponse: QuiltResponse) : QuiltResult()
        class Error(val quiltResponse: QuiltResponse) : QuiltResult()
    }

    sealed class PlanUpgradeEvent {
        object PlanUpgradeRequested : PlanUpgradeEvent()
        class PlanDetailsRequested(val planId: String,val promotionId: String) : PlanUpgradeEvent()
    }

    override fun onCleared() {
        // Clearing is handed to the delegate.
        quiltDelegate.onCleared()
    }

    override fun execute(event: Any?) {
        when (event) {
            is PlanUpgradeEvent.PlanUpgradeRequested -> {
                // Adding to disposables ties the subscription to this view model's lifetime.
                disposables += quiltDelegate.fetchPageBasic("plan-upgrade", true)
                    .subscribe({
                        // A page that is not a Success (maintenance) ends as an error state.
                        if (it is QuiltDataSource.QuiltResult.Success) mutableState.value = UiState.SuccessState(QuiltResult.Success(it.response))
                        else postError(Throwable(it.toString()))
                    }, {
                        postError(it)
                    })
            }
            is PlanUpgradeEvent.PlanDetailsRequested -> {
                // The details page is requested with no extra map and a query of plan_id and
                // promotion_id taken from the event.
                disposables += quiltDelegate.fetchPage(
                    "plan-upgrade-details",
                    true,
                    emptyMap(),
                    mapOf("plan_id" to event.planId, "promotion_id" to event.promotionId)
                ).subscribe({
                    // A non-Success result is turned into a Throwable whose message is the
                    // result's toString().
                    if (it is QuiltDataSource.QuiltResult.Success) mutableState.value = UiState.SuccessState(QuiltResult.Success(it.response))
                    else postError(Throwable(it.toString()))
                }, {
                    postError(it)
                })
            }
        }
    }
}
