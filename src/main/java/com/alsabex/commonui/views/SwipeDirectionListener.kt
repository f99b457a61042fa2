/*
 * Classifies a fling by the angle of travel from its first touch to its last and passes one of
 * four directions to the callback. The callback's result becomes the fling's handled flag, and a
 * missing first event returns false without calling it.
 */
package com.alsabex.commonui.views

import android.view.GestureDetector
import android.view.MotionEvent

class SwipeDirectionListener(private val callback: (Direction) -> Boolean) : GestureDetector.SimpleOnGestureListener() {
    /**
     * @see android.view.GestureDetector.OnGestureListener.onFling
     */
    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        if (e1 == null) return false
        val dX = e2.x - e1.x
        val dY = e1.y - e2.y
        // The y axis is flipped so that up is positive. Adding π and then 180° nets atan2 + 360°,
        // and mod 360 yields 0 to 360, so a rightward fling is 0, upward is 90, and leftward is
        // 180, which falls through to Left.
        var deg = Math.atan2(dY.toDouble(), dX.toDouble()) + Math.PI
        deg = (deg * 180 / Math.PI + 180) % 360

        val dir = when {
            Direction.inRange(deg, 45f, 135f) -> {
                Direction.Up
            }
            Direction.inRange(deg, 0f, 45f) || Direction.inRange(deg, 315f, 360f) -> {
                Direction.Right
            }
            Direction.inRange(deg, 225f, 315f) -> {
                Direction.Down
            }
            else -> Direction.Left
        }
        return callback.invoke(dir)
    }

    enum class Direction {
        Up,
        Down,
        Left,
        Right;

        companion object {
            fun inRange(deg: Double, from: Float, to: Float) = deg >= from && deg < to
        }
    }
}
