/*
 * Implements ApiProvider by handing back the four objects passed to its constructor, one per api
 * property, without creating or wrapping anything.
 */
package app.core.di

import api.ApiService
import app.api.providers.ApiProvider
import app.callback.Selectable
import app.config3.ProviderRegistry
import app.config3.QueryProviderRegistry

class ControllerBundle(
    private val internalController: ProviderRegistry,
    private val httpCommonTransportManager: ApiService,
    private val internalEventController: QueryProviderRegistry,
    private val applicationStateController: Selectable
) : ApiProvider {

    /**
     * Each api property returns the same instance on every read, and the constructor field names
     * do not match the properties they back.
     */
    override val accountApi: ProviderRegistry
        get() = internalController

    override val billingApi: ApiService
        get() = httpCommonTransportManager

    override val planApi: Selectable
        get() = applicationStateController

    override val loginApi: QueryProviderRegistry
        get() = internalEventController

}
