/*
 * Sends a preference update for the signed-in user and answers with the resulting preferences.
 */
package app.sphere

import app.model2.SpherePreference
import app.model2.PreferenceUpdate
import paging.SphereApi
import io.reactivex.Observable
import session.SessionStore

class SphereRequester(private val sphereService: SphereApi, private val loginPreference: SessionStore)
    : SphereBase() {

    fun requestData(preference: PreferenceUpdate): Observable<SpherePreference> {
        // Only the security code is passed into the new request, and getUserId()!! throws when no
        // user id is stored.
        return sphereService.updateUserPreferences(loginPreference.getUserId()!!,
                PreferenceUpdate(preference.securityCode))
    }
}
