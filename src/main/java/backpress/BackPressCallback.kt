/*
 * Hands every back press to onBack while the callback stays enabled.
 */
package backpress

import androidx.activity.OnBackPressedCallback

class BackPressCallback(val onBack: () -> Unit) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() = onBack()
}
