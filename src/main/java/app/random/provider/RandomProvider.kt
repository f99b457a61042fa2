/*
 * Overrides createRandom so that each call returns a new SeededRandomSource.
 */
package app.random.provider

import error.SuppressedErrorHandler
import kotlin.random.Random
import random.SeededRandomSource

open class RandomProvider : SuppressedErrorHandler() {
    override fun createRandom(): Random = SeededRandomSource()
}
