package app.rx

import io.reactivex.functions.Function

/** An RxJava mapping function over untyped values, for the dispatchers that stand in for several mapping lambdas. */
interface MapFunction : Function<Any?, Any?>
