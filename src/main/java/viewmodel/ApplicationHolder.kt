/*
 * Wraps an Application so it can be passed or injected as one typed value.
 */
package viewmodel

import android.app.Application

class ApplicationHolder(
    val application: Application
)
