/*
 * Runs the given callback whenever an observed RecyclerView adapter reports a full data change.
 */
package app.animation

import androidx.recyclerview.widget.RecyclerView

class DataChangeObserver(val callback: () -> Unit): RecyclerView.AdapterDataObserver() {

    override fun onChanged() {
        callback.invoke()
    }

}
