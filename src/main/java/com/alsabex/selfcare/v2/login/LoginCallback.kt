package com.alsabex.selfcare.v2.login

import app.auth.google.SignInContract
import app.login.LoginViewModel

class LoginCallback(private val fragment: WebSignUpFragment): SignInContract.SignInCallback {
	override fun onTokenReceived(token: String?) {
		fragment.actionDispatcher.setLoginToken(
			google = null,
			idToken = token,
			state = null,
			codeVerifier = "",
			userLevel = null
		)
		// The Google id token replaces the other login fields; state and user level are left null
		// and the code verifier is empty before the login event is sent.
		fragment.actionDispatcher.load(false, LoginViewModel.LoginEvent.ResendCode)
	}
}
