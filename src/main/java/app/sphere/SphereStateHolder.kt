/*
 * Sphere base type over the service, with one state built from a checkout.
 */
package app.sphere

import app.model2.SphereCheckOut
import paging.SphereApi

class SphereStateHolder(private val sphereService: SphereApi) : SphereBase() {

    sealed class SphereState {
        class SphereStateReady(checkout: SphereCheckOut) : SphereState()
    }
}
