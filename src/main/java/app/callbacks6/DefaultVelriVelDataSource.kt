/*
 * Fetches a widget page through VelriVelApi and maps the response into widget data with
 * WidgetMapper.
 */
package app.callbacks6

import app.observers.WidgetMapper
import app.settings.FeatureFlags
import app.widget.WidgetData
import com.alsabex.selfcare.noncircles.ui.velrivel.api.VelriVelApi
import io.reactivex.Observable

class DefaultVelriVelDataSource(
    private val velriVelApi: VelriVelApi,
    @JvmField val widgetMapper: WidgetMapper
) : VelriVelDataSource {

    /**
     * The flag is read when this method is called, not on subscription, so a flag change affects
     * only later calls.
     */
    override fun getMultiWidgets(): Observable<List<WidgetData<*>>> {
        // The requested page depends on a feature flag
        val pageId =
            if (FeatureFlags.FeatureFlagsFactory.createFlags().isSisticOrdersPageEnabled()) 
                "discover-today" else "non-telco-sistic"
        return velriVelApi.getPage(pageId)
            .map { widgetMapper.mapPageToWidgets(it) }
    }
}
