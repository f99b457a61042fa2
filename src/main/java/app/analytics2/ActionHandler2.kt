package app.analytics2

import android.os.Bundle
import com.alsabex.api.model.common.Action

/**
 * Single entry point for actions; the bundle defaults to null.
 */
interface ActionHandler2 {
    fun onAction(action: Action?, bundle: Bundle? = null)
}
