/*
 * Hands a token received from the account sign-in flow to the fragment's login view model, then
 * has it load the ResendCode event.
 */
package com.alsabex.selfcare.v2.login

import app.auth.google.SignInContract
import app.login.LoginViewModel

class LoginCallback(private val fragment: WebSignUpFragment): SignInContract.SignInCallback {
	override fun onTokenReceived(token: String?) {
		fragment.getActionDispatcher().setLoginToken(
			null,
			token,
			null,
			"",
			null
		)
		fragment.getActionDispatcher().load(false, LoginViewModel.LoginEvent.ResendCode)
	}
}
