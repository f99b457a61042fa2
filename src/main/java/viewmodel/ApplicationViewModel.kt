/*
 * Extends BaseConfig with the application and two mutable flags, both initially false.
 */
package viewmodel

import android.app.Application
import m2.BaseConfig

class ApplicationViewModel(application: Application) : BaseConfig(application) {

    var isEnabled: Boolean = false
    var isFlagged: Boolean = false

}
