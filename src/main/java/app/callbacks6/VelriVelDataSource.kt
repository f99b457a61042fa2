/*
 * Contract for a source that emits a list of widget data.
 */
package app.callbacks6

import app.widget.WidgetData
import io.reactivex.Observable

interface VelriVelDataSource {
    fun getMultiWidgets(): Observable<List<WidgetData<*>>>
}
