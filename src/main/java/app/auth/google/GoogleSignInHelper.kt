/*
 * Starts Google sign-in and hands back the ID token. The constructor builds a client that asks for
 * an ID token for the server client id in resources, plus the email. getSignInIntent gives the
 * intent to launch. handleSignInResult parses the returned intent and passes the token to the
 * callback.
 */
package app.auth.google

import android.content.Context
import android.content.Intent
import com.alsabex.selfcare.id.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException

class GoogleSignInHelper(context: Context, callback: SignInContract.SignInCallback) :
    SignInContract {

    override val requestCode: Int
    private val client: GoogleSignInClient
    private var callback: SignInContract.SignInCallback

    init {
        this.callback = callback
        // Without requestIdToken, the account's idToken would be null and every result would end
        // in the catch block.
        val gso: GoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(context.getString(R.string.google_server_client_id))
            .requestEmail()
            .build()
        client = GoogleSignIn.getClient(context, gso)
        requestCode = 10001
    }

    override fun getSignInIntent(): Intent {

        return client.signInIntent
    }

    /**
     * The callback fires only when there is an account with a non-null ID token. A failed or
     * cancelled sign-in, a null account or a null token is only logged and reported to
     * Crashlytics, so the caller gets no call at all.
     */
    override fun handleSignInResult(intent: Intent?) {
        val completedTask = GoogleSignIn.getSignedInAccountFromIntent(intent)
        try {
            val account = completedTask.getResult(ApiException::class.java)
            account?.let {
                it.idToken?.let { idToken ->
                    callback.onTokenReceived(idToken)
                } ?: throw Exception()
            } ?: throw Exception()
        } catch (e: Exception) {
            timber.log.Timber.e(e)
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
