/*
 * Login-by-email screen that adds nothing to EmailLogInFragment.
 */
package app.login

import com.alsabex.selfcare.v2.login.EmailLogInFragment

class LoginEmailFragment : EmailLogInFragment()
