package network

/**
 * Receiver of a network-backed screen state.
 */
interface NetworkInfo {
    fun showData(state: ViewState)

    sealed class ViewState {
        class Error(val error: Throwable) : ViewState()
    }
}
