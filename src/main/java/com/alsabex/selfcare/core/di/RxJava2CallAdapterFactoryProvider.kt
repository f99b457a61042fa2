/*
 * Supplies the RxJava 2 call adapter that lets Retrofit service methods return reactive types.
 */
package com.alsabex.selfcare.core.di

import io.reactivex.schedulers.Schedulers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.CallAdapter
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

internal object RxJava2CallAdapterFactoryProvider :
    Function2<Scope, ParametersHolder, CallAdapter.Factory> {
    /**
     * createWithScheduler makes each adapted call subscribe on Schedulers.io() by default, so
     * callers need no subscribeOn.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): CallAdapter.Factory =
        RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io())

}
