package biometric

import androidx.biometric.BiometricPrompt

/**
 * Callbacks of the biometric prompt.
 */
object BiometricAuthenticator {

    /** Success runs [onSuccess]; an error runs [onError] with its code and message. */
    class BiometricCallback(
        private val onSuccess: () -> Unit,
        private val onError: (Int, CharSequence) -> Unit
    ) : BiometricPrompt.AuthenticationCallback() {

        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            onSuccess()
        }

        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            onError(errorCode, errString)
        }
    }
}
