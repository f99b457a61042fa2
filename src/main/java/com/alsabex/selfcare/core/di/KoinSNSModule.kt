/*
 * Binds SignInContract to a new GoogleSignInHelper on each request.
 */
package com.alsabex.selfcare.core.di

import android.content.Context
import org.koin.dsl.module
import app.auth.google.GoogleSignInHelper
import app.auth.google.SignInContract

val SNSSingInModule = module {

    // Callers must pass the callback as an injection parameter, for example via
    // parametersOf(callback).
    factory<SignInContract> { (callback: SignInContract.SignInCallback) ->
        GoogleSignInHelper(
            context = get<Context>(),
            callback = callback
        )
    }
}
