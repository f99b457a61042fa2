package config

import com.alsabex.selfcare.id.R
import contextholder.ContextHolder

/**
 * Addresses of the app's web pages, read from the app's settings (string resources).
 */
object C {
    object endPoints {
        /** The Sphere help page that the rebuy flow's "learn more" opens. */
        val WEB_URL_SPHERE_HELP: String
            get() = ContextHolder.context.getString(R.string.sphere_help_url)
    }
}
