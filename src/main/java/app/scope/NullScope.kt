package app.scope

class NullScope {
    /**
     * Constant zero keeps hashCode consistent with equals, where all instances match.
     */
    override fun hashCode(): Int {
        return 0
    }
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NullScope) return false
        // Every scope of this type is equal to any other
        return true
    }
    
    override fun toString(): String {
        return "Scope['null']"
    }
}
