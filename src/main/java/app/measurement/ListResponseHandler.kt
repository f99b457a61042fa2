package app.measurement

/** Maps one input (e.g. a cursor) to a result. */
interface ListResponseHandler {
    fun apply(cursor: Any?): Any?
}
