package app.rx

import io.reactivex.Flowable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher
import java.util.concurrent.TimeUnit

/**
 * A retryWhen handler: each error is retried after delaySeconds, at most maxRetries times; the
 * error after that is passed on.
 */
fun createDelayedTimer(delaySeconds: Long, maxRetries: Int): Function<Flowable<Throwable>, Publisher<*>> =
    Function { errors ->
        errors.zipWith(Flowable.range(1, maxRetries + 1),
            io.reactivex.functions.BiFunction<Throwable, Int, Pair<Throwable, Int>> { error, attempt -> Pair(error, attempt) })
            .flatMap { (error, attempt) ->
                if (attempt > maxRetries) Flowable.error<Long>(error)
                else Flowable.timer(delaySeconds, TimeUnit.SECONDS)
            }
    }
