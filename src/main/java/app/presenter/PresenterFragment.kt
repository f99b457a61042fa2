/*
 * Fragment base that forwards onStart, onStop and onDestroy to its presenter's start, stop and
 * release. Each call runs after the superclass callback has finished.
 */
package app.presenter

import app.presenter.PresenterContract.EmptyPresenters
import app.presenter.PresenterContract.ErrorHandler
import app.presenter.PresenterContract.PresenterLifecycle
import com.alsabex.selfcare.ui.fragment.BaseFragment

abstract class PresenterFragment<T : PresenterLifecycle> : BaseFragment(), ErrorHandler<T> {
    /**
     * The cast is unchecked: EMPTY only implements PresenterLifecycle, and it is the presenter
     * until a subclass assigns its own.
     */
    @Suppress("UNCHECKED_CAST")
    override var presenter: T = EmptyPresenters.EMPTY as T

    override fun onDestroy() {
        super.onDestroy()
        presenter.release()
    }

    override fun onStart() {
        super.onStart()
        presenter.start()
    }

    override fun onStop() {
        super.onStop()
        presenter.stop()
    }
}
