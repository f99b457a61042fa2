/*
 * Holds the VelriVelApi and BillingApi clients together so they can be passed around as one.
 */
package app.api

import billing.api.BillingApi
import com.alsabex.selfcare.noncircles.ui.velrivel.api.VelriVelApi

class WidgetApis(
        val velriVelApi: VelriVelApi,
        val billsApi: BillingApi
)
