/*
 * Pairs a load status with an optional message; the companion holds shared success and running
 * states, while the initial state is null.
 */
package com.alsabex.selfcare.v2.sphere.view.dashboard.transaction

class NetworkState(
    val status: Status,
    val message: String?
) {

    enum class Status{
        RUNNING, SUCCESS, FAILED
    }


    companion object {

        val INITIAL: NetworkState? = null
        val successState = NetworkState(Status.SUCCESS, "Success")
        val runningState = NetworkState(Status.RUNNING, "Running")
    }
}
