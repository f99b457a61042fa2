/*
 * Holds one `RegistrationApi` instance as a read-only property.
 */
package app.mapping2

import api.service.RegistrationApi

class RegistrationApiHolder(
    val registrationApi: RegistrationApi
)
