/*
 * Submits a card's PIN for the signed-in user through the sphere service.
 */
package app.sphere

import app.config2.AppConfig
import com.alsabex.selfcare.v2.sphere.service.model.Card
import paging.SphereApi
import io.reactivex.Observable
import session.SessionStore

class PinCardRequester(
        private val sessionConfig: AppConfig,
        private val sphereService: SphereApi, private val loginPreference: SessionStore)
    : SphereBase() {

    fun submitPin(card: Card): Observable<Card> {
        val pin = card.pin
        // check throws IllegalStateException before any request is made when the PIN is null.
        check(pin != null) { "Pin Card must not be null!" }

        sessionConfig.setBaseUrl(null, sessionConfig.baseUrl)

        // retry(3) resubscribes up to three more times after an error before passing that error
        // on.
        return sphereService.setCardPin(loginPreference.getUserId()!!,
                card.id, Card.PinRequest(pin))
                .retry(3)
    }
}
