package instrumentation

/**
 * Says whether instrumentation events are to be sent at all.
 */
interface InstrumentationProvider {
    fun isInstrumentationEnabled(): Boolean
}
