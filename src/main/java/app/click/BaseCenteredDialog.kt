/*
 * Inflates a layout chosen by the subclass and, each time the dialog starts, centres its window
 * and sizes it from two overridable dimensions that default to WRAP_CONTENT. configureWindow runs
 * before gravity and size are applied, so the gravity and size set here override any set there.
 */
package app.click

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

abstract class BaseCenteredDialog : SafeDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutRes(), container, false)
    }

    override fun onStart() {
        super.onStart()
        this.dialog?.let {
            it.window?.let {
                configureWindow(it)
                val params = it.attributes
                params.gravity = Gravity.CENTER
                it.attributes = params
                // The window background is cleared only when both dimensions are MATCH_PARENT, so
                // a full-screen layout draws without the window's own background behind it.
                if (getDialogWidth() == ViewGroup.LayoutParams.MATCH_PARENT && getDialogHeight() == ViewGroup.LayoutParams.MATCH_PARENT) {
                    it.setBackgroundDrawable(null)
                }
                it.setLayout(getDialogWidth(), getDialogHeight())
            }
        }
    }

    open fun configureWindow(window: Window) {
    }

    open fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    open fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    abstract fun getLayoutRes(): Int
}
