/*
 * Extends BaseConfig with a nullable session id, initially null, and an active flag that starts
 * true.
 */
package viewmodel

import android.app.Application
import m2.BaseConfig

class SessionViewModel(application: Application) : BaseConfig(application) {

    var sessionId: String? = null
    var isActive: Boolean = true


}
