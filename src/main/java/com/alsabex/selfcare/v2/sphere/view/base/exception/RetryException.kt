package com.alsabex.selfcare.v2.sphere.view.base.exception

/**
 * Signals that a polled result is not final yet; the retry operators poll again on this error
 * only and pass any other error on.
 */
class RetryException : Exception()
