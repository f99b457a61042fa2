/*
 * Contract a parent fragment implements to give top-up screens the card type, tracking and back
 * navigation.
 */
package sphere.topup

import app.analytics.sphere.SphereCardTracker
import com.alsabex.selfcare.v2.sphere.instrumentation.CardType

interface SphereTopupHost {

    fun getCardType(): CardType?

    fun getCardEvents(): SphereCardTracker

    fun popBackStack()
}
