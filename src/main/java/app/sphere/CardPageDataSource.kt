/*
 * Source of card pages, built on the sphere service and the user's session store.
 */
package app.sphere

import app.feed.Source
import com.alsabex.selfcare.v2.sphere.service.model.Card
import paging.SphereApi
import session.SessionStore

class CardPageDataSource(private val sphereService: SphereApi, private val loginPreference: SessionStore)
    : Source.Base<Card.Page>() {
}
