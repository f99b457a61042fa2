package app.reflect

/**
 * A callable member seen through reflection: it carries annotations and says whether it suspends.
 */
interface Reflective<R> : Annotated {
    val isSuspend: Boolean
}
