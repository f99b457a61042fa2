/*
 * Holds one shared set of instrumentation back-end settings that callers change through
 * configureInstrumentation, which runs their block on the shared instance while holding its lock.
 * Each back-end function sets that back end's configured flag before running the caller's block on
 * it. That flag therefore tells whether any call has named the back end, even with an empty block.
 * Any field a block does not set keeps its default below, or the value an earlier block gave it.
 */
package instrumentationdsl

/**
 * Settings of the instrumentation back ends. [configureInstrumentation] applies a block to the
 * one shared instance, so a later call changes only the back ends it names.
 */
class InstrumentationConfig {
    val clickstream = Clickstream()
    val clickstreamV2 = ClickstreamV2()
    val clevertap = Clevertap()
    val newRelic = NewRelic()
    val firebaseAnalytics = FirebaseAnalytics()

    /**
     * configured is set before the block runs, so it stays true even if the block throws partway
     * through.
     */
    fun clickstream(block: Clickstream.() -> Unit) = clickstream.apply { configured = true }.block()
    fun clickstreamV2(block: ClickstreamV2.() -> Unit) = clickstreamV2.apply { configured = true }.block()
    fun clevertap(block: Clevertap.() -> Unit) = clevertap.apply { configured = true }.block()
    fun newRelic(block: NewRelic.() -> Unit) = newRelic.apply { configured = true }.block()
    fun firebaseAnalytics(block: FirebaseAnalytics.() -> Unit) = firebaseAnalytics.apply { configured = true }.block()

    class Clickstream {
        var configured = false
        var debug = false
    }

    class ClickstreamV2 {
        var configured = false
        var debug = false
        var enabled = false
        var country = ""
        var url = ""
    }

    class Clevertap {
        var configured = false
        var debug = false
        var enabled = false
    }

    class NewRelic {
        var configured = false
        /**
         * NewRelic is off through disabled = true, while the back ends above start off through
         * enabled = false.
         */
        var disabled = true
        var configKey = ""
    }

    class FirebaseAnalytics {
        var configured = false
    }

    companion object {
        @JvmStatic
        val current = InstrumentationConfig()
    }
}

fun configureInstrumentation(block: InstrumentationConfig.() -> Unit) {
    // Locking on the shared instance keeps two configuration blocks from running at the same time,
    // so one block never interleaves with another.
    synchronized(InstrumentationConfig.current) { InstrumentationConfig.current.block() }
}
