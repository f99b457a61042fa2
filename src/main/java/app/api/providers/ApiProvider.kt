package app.api.providers

import api.ApiService
import app.callback.Selectable
import app.config3.ProviderRegistry
import app.config3.QueryProviderRegistry

/**
 * Gives access to the API services used by the app.
 */
interface ApiProvider {
    /**
     * Registries and services each type of API call is made through.
     */
    val accountApi: ProviderRegistry
    val planApi: Selectable?
    val billingApi: ApiService
    val loginApi: QueryProviderRegistry
}
