/*
 * A preference store opened under the "onboarding" name for the context.
 */
package onboarding

import android.content.Context
import app.prefs2.PreferenceStore

class OnboardingPreferences constructor(context: Context) : PreferenceStore(
    context,
    "onboarding") {

}
