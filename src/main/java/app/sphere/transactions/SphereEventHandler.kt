package app.sphere.transactions

import app.viewmodel.UiStateViewModel
import com.alsabex.selfcare.v2.sphere.service.model.Transaction
import paging.SphereApi

/**
 * View model of the transaction details page: the transaction is handed in by the page itself, so
 * running it again only shows the transaction it is given.
 */
class SphereEventHandler(private val sphereService: SphereApi) : UiStateViewModel() {

    override fun execute(action: Any?) {
        if (action is Transaction) {
            sendResult(action)
        }
    }
}
