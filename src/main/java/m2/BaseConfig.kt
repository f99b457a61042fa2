package m2

import android.app.Application
import androidx.lifecycle.ViewModel

/**
 * Base view model of the simple screens; those that need the application get it passed in.
 */
open class BaseConfig(val application: Application? = null) : ViewModel()
