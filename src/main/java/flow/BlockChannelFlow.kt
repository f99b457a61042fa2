/*
 * Extends the coroutines ChannelFlow and keeps a suspend block that receives the ProducerScope to
 * send values into. Subclasses supply the rest of the ChannelFlow contract. toString puts the
 * block before the base description.
 */
package flow

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlin.coroutines.CoroutineContext

@OptIn(InternalCoroutinesApi::class)
public abstract class BlockChannelFlow<T>(
    @JvmField
    val block: suspend (ProducerScope<T>) -> Unit,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow,
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    override fun toString(): String = "block[$block] -> ${super.toString()}"
}
