/*
 * Mutable holder filled by the newInstance block; every field starts null, and null texts hide
 * their dialog views.
 */
package app.quilt

import android.os.Bundle
import com.alsabex.api.model.common.Action

class DialogConfig {
    var title: String? = null
    var message: String? = null
    var positiveText: String? = null
    var negativeText: String? = null
    var positiveAction: Action? = null
    var negativeAction: Action? = null
    var extras: Bundle? = null
}
