/*
 * Sphere base type that keeps the service and the session store.
 */
package app.sphere

import paging.SphereApi
import session.SessionStore

class SphereRepository(private val sphereService: SphereApi, private val loginPreference: SessionStore) : SphereBase() {
}
