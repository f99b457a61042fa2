/*
 * Source of country catalogs, built with the sphere service and session store.
 */
package app.sphere

import app.feed.Source
import app.model2.CountryCatalog
import paging.SphereApi
import session.SessionStore

class SphereDataSource(private val sphereService: SphereApi, private val loginPreference: SessionStore) :
        Source.Base<CountryCatalog>() {
}
