package app.coroutines.internal

/** A named sentinel value, compared by identity; prints as <NAME>. */
class Marker(@JvmField val symbol: String) {
    override fun toString(): String = "<$symbol>"
}
