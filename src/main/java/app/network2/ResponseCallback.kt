/*
 * Delivers results to a DashboardCallback, with an optional CompositeDisposable.
 */
package app.network2

import app.dashboard.repo.DashboardCallback

interface ResponseCallback {

    fun deliver(listener: DashboardCallback, responseDisposable: io.reactivex.disposables.CompositeDisposable?)
}
