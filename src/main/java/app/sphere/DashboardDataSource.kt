/*
 * Source of dashboard data, keeping the sphere service and session store it is built with.
 */
package app.sphere

import app.feed.Source
import com.alsabex.selfcare.v2.sphere.service.model.Dashboard
import paging.SphereApi
import session.SessionStore

class DashboardDataSource(private val sphereService: SphereApi, private val loginPreference: SessionStore) :
        Source.Base<Dashboard>() {
}
