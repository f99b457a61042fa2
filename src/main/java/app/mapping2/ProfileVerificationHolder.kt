/*
 * Holds a `ProfileApi` and a `TempTokenStore` as read-only properties.
 */
package app.mapping2

import api.service.ProfileApi

class ProfileVerificationHolder(
    val profileApi: ProfileApi,
    val verificationRepo: TempTokenStore
)
