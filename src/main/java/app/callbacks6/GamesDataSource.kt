package app.callbacks6

import app.widget.WidgetData
import app.widget2.WidgetModel
import com.alsabex.selfcare.noncircles.ui.velrivel.data.WidgetType
import io.reactivex.Observable

/**
 * The source of the games screen ("ncl_games"): a single polling game widget, which loads its own
 * polls, so nothing is fetched for the page itself.
 */
class GamesDataSource : VelriVelDataSource {
    override fun getMultiWidgets(): Observable<List<WidgetData<*>>> =
        Observable.just(listOf(WidgetData(WidgetType.POLLING_GAME, WidgetModel<Any?>("polls", null, emptyList()))))
}
