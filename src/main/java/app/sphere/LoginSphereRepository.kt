/*
 * Untyped source holding the sphere service and the session store.
 */
package app.sphere

import app.feed.AbstractSource
import paging.SphereApi
import session.SessionStore

class LoginSphereRepository(val sphereService: SphereApi, val loginPreference: SessionStore)
    : AbstractSource<Any>() {
}
