package functions

import io.reactivex.functions.Consumer

/**
 * An Rx consumer of untyped values, so one class can take whatever a stream emits.
 */
interface Consumer2 : Consumer<Any?>
