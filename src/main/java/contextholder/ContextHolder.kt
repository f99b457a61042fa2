package contextholder

import android.content.Context

/**
 * The application context, set once when the application starts; code without a context of its
 * own reads it from here.
 */
object ContextHolder {
    @JvmStatic
    lateinit var context: Context
}
