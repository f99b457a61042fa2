@file:JvmName("Timeouts")

package app.schedulers

import app.callbacks3.MelviMexUtils
import io.reactivex.Observable

/** Runs the request on the IO scheduler, delivers on the main thread and retries it (see MelviMexUtils.bindTimeout). */
@Suppress("UNCHECKED_CAST")
fun <T> Observable<T>.bindTimeout(retries: Long): Observable<T> =
    MelviMexUtils.bindTimeout(retries, this, "bindTimeout") as Observable<T>
