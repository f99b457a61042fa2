package startup

import android.content.Context
import contextholder.ContextHolder

/**
 * Publishes the application context to [ContextHolder] for code that has no context of its own.
 */
class ContextInitializer private constructor(private val context: Context) {

    fun initialize(appContext: Context) {
        ContextHolder.context = appContext
    }

    companion object {
        @Volatile
        private var instance: ContextInitializer? = null

        @JvmStatic
        fun getInstance(context: Context): ContextInitializer =
            instance ?: synchronized(this) {
                instance ?: ContextInitializer(context.applicationContext ?: context).also { instance = it }
            }
    }
}
