/*
 * Lists what an implementation must supply: seven read-only properties, each holding an instance
 * of an app.api2 type. The property names are fixed by this interface, whatever their declared
 * types are.
 */
package app.config3

import app.api2.AccountService
import app.api2.NotificationRepository
import app.api2.RepositoryHolder
import app.api2.ServiceController
import app.api2.SessionManager
import app.api2.UserSettings
import app.api2.Refreshable

interface ProviderRegistry {
    val authProvider: AccountService
    val sessionProvider: NotificationRepository
    val networkProvider: SessionManager
    val storageProvider: ServiceController
    val analyticsProvider: RepositoryHolder
    val featureProvider: UserSettings
    val loggingProvider: Refreshable
}
