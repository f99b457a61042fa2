package biometric

import android.hardware.biometrics.BiometricManager
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.hardware.fingerprint.FingerprintManagerCompat

/**
 * Whether the device can authenticate with biometrics: through the platform BiometricManager from
 * Android Q, through the fingerprint manager before.
 */
sealed class BiometricManagerCompat {

    abstract fun canAuthenticate(): Boolean

    @RequiresApi(Build.VERSION_CODES.Q)
    class CurrentBiometricManager(private val manager: BiometricManager) : BiometricManagerCompat() {
        override fun canAuthenticate(): Boolean =
            manager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS
    }

    class LegacyBiometricManager(private val manager: FingerprintManagerCompat) : BiometricManagerCompat() {
        override fun canAuthenticate(): Boolean =
            manager.isHardwareDetected && manager.hasEnrolledFingerprints()
    }
}
