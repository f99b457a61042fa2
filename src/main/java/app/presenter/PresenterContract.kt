package app.presenter

interface PresenterContract {
    interface PresenterLifecycle {

        fun start()

        fun stop()

        /**
         * Releases the presenter once its view is destroyed.
         */
        fun release()
    }

    interface ErrorHandler<T : PresenterLifecycle> {
        var presenter: T
        fun onError(throwable: Throwable)
    }

    /*
    No-op presenter used until a real one is set.
     */
    object EmptyPresenters {

        /**
         * Shared no-op instance; every method returns without doing anything, so lifecycle calls
         * are harmless before a real presenter is assigned.
         */
        val EMPTY: PresenterLifecycle = object : PresenterLifecycle {
            override fun start() {

            }
            override fun stop() {

            }
            override fun release() {

            }
        }
    }

    companion object {
        /**
         * Zero-valued constant exposed on the contract's companion.
         */
        const val INITIAL_VALUE = 0x0
    }
}
