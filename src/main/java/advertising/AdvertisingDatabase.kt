/*
 * A PreferenceStore under the name advertising, built from a context.
 */
package advertising

import android.content.Context
import app.prefs2.PreferenceStore

class AdvertisingDatabase(context: Context) : PreferenceStore(context,
    "advertising"
)
