/*
 * Source of order confirmations from the sphere service, whose one state wraps a loaded
 * confirmation as content.
 */
package app.sphere

import app.feed.AbstractSource
import app.model2.SphereOrderConfirmation
import paging.SphereApi

class SphereDataHolder(
        private val sphereService: SphereApi
) : AbstractSource<SphereOrderConfirmation>() {

    sealed class SphereDataState {
        class SphereDataLoaded(val content: SphereOrderConfirmation) : SphereDataState()
    }
}
