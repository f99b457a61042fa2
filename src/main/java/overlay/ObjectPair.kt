package overlay

/**
 * Holds two untyped values; callers must cast first and second to the types they put in.
 */
open class ObjectPair {

    /**
     * Returns the first element.
     */
    var first: Any? = null

    /**
     * Returns the second element.
     */
    var second: Any? = null
}
