package app.sphere

import com.alsabex.selfcare.v2.sphere.service.model.Card
import paging.SphereApi
import session.SessionStore

/**
 * Holds sphere service and session store; CardDetailLoaded wraps one card.
 */
class CardDetailState(private val sphereService: SphereApi, private val loginPreference: SessionStore)
    : SphereBase() {

    sealed class CardDetailContent {
        class CardDetailLoaded(val card: Card) : CardDetailContent()
    }
}
