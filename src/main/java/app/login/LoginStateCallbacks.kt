/*
 * Lets a login screen gate submission and trigger it.
 */
package app.login

interface LoginStateCallbacks {
  fun canSubmit(): Boolean
  fun onSubmit()
}
