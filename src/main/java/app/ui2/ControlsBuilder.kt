/*
 * Declares fluent options for configuring playback controls, from visibility toggles to a settings
 * click listener. Every setter returns a ControlsBuilder, so calls can be chained.
 */
package app.ui2

import android.view.View

interface ControlsBuilder {

    fun setAutoHide(autoHide: Boolean): ControlsBuilder

    fun setSeekBarVisible(visible: Boolean): ControlsBuilder

    fun setFullscreenEnabled(enabled: Boolean): ControlsBuilder

    fun setCastEnabled(enabled: Boolean): ControlsBuilder

    fun setOnSettingsClickListener(listener: View.OnClickListener): ControlsBuilder

    fun setTitleVisible(visible: Boolean): ControlsBuilder

    fun setControlsVisible(visible: Boolean): ControlsBuilder

    fun setLoopEnabled(enabled: Boolean): ControlsBuilder
}
