package com.alsabex.selfcare.v2.quiltV2.view

/**
 * Status codes the dashboard pages post to their shared status view model.
 */
object RemoteConstants {
    /** No connection: the same code BaseViewModel gives an UnknownHostException. */
    const val OFFLINE_ERROR_CODE = -2
}
