/*
 * Wraps a call outcome and derives its status once in init. Later checks override earlier ones, so
 * a throwable outranks a response, which outranks data.
 */
package com.alsabex.selfcare.dashboard.telco.repo

import retrofit2.Response

data class Result<T>(var data: T?, var response: Response<*>?, var throwable: Throwable?) {

    /**
     * This stays FAILURE when all three are null. LOADING is never set here, and status is outside
     * equals and hashCode.
     */
    var status: Status = Status.FAILURE

    init {
        if (data != null) {
            status = Status.SUCCESS
        }
        if (response != null) {
            status = Status.FAILURE
        }
        if (throwable != null) {
            status = Status.ERROR
        }
    }

    enum class Status {
        SUCCESS,
        FAILURE,
        ERROR,
        LOADING
    }

}
