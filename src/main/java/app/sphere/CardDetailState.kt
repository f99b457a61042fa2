package app.sphere

import com.alsabex.selfcare.v2.sphere.service.model.Card
import io.reactivex.Observable
import paging.SphereApi
import session.SessionStore

/**
 * Holds sphere service and session store; CardDetailLoaded wraps one card.
 */
class CardDetailState(val sphereService: SphereApi, val loginPreference: SessionStore)
    : SphereBase() {

    /** Asks the service to unlock [card]; answers the card in its new state. */
    fun requestUnlockCard(card: Card): Observable<Card> =
        sphereService.setCardStatus(loginPreference.getUserId()!!, card.id, "unlock")

    sealed class CardDetailContent {
        class CardDetailLoaded(val card: Card) : CardDetailContent()
    }
}
