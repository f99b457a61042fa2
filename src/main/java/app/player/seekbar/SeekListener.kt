/*
 * A callback that receives a new seek position as a float time value.
 */
package app.player.seekbar

interface SeekListener {
    fun onSeekChanged(time: Float)
}
