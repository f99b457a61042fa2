/*
 * Sign-in provider contract: a launch intent, parsing of the result, and a token callback.
 */
package app.auth.google

import android.content.Intent

interface SignInContract {

    val requestCode: Int

    fun getSignInIntent(): Intent

    fun handleSignInResult(intent: Intent?)

    interface SignInCallback{
        fun onTokenReceived(token: String?)
    }

}
