package network

/**
 * Outcome of a network request: the response when it succeeded, otherwise the error that
 * ended it.
 */
object NetworkResult {

    sealed class Outcome {
        class Success(val response: Any?) : Outcome()
        class Failure(val error: Throwable) : Outcome() {
            override fun toString(): String = error.toString()
        }
    }
}
