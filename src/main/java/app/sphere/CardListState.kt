/*
 * Holds the sphere service and session store for card lists, with one loaded state that carries a
 * single card.
 */
package app.sphere

import com.alsabex.selfcare.v2.sphere.service.model.Card
import paging.SphereApi
import session.SessionStore

class CardListState(private val sphereService: SphereApi, private val loginPreference: SessionStore)
    : SphereBase() {

    sealed class CardListContent {
        class CardListLoaded(val card: Card) : CardListContent()
    }
}
