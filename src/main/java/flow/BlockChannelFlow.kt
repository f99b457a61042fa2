package flow

import kotlinx.coroutines.channels.ProducerScope as OfferSubject
import kotlin.Unit as UnitValue
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlin.coroutines.CoroutineContext

/**
 * A channel-backed flow whose values come from running block against an offer target.
 */
@OptIn(InternalCoroutinesApi::class)
public abstract class BlockChannelFlow<T>(
    @JvmField
    val block: suspend (OfferSubject<T>) -> UnitValue,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow,
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    /**
     * Shows the block alongside the base channel settings for debugging.
     */
    override fun toString(): String = "block[$block] -> ${super.toString()}"
}
