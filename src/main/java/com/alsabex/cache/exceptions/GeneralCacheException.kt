/*
 * Open base exception for cache errors, created empty, with a message, or wrapping a cause.
 */
package com.alsabex.cache.exceptions

open class GeneralCacheException : Exception {
    constructor() : super()
    constructor(message: String) : super(message)
    constructor(t: Throwable) : super(t)
}
