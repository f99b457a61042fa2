/*
 * Pairs a scope qualifier with the set of Koin bean definitions registered under it. Equality and
 * hashing use only the qualifier, so two instances with the same qualifier but different
 * definitions are equal and collide in sets and maps.
 */
package scope

import org.koin.core.definition.BeanDefinition
import org.koin.core.qualifier.Qualifier

class ScopeDefinition {

    /**
     * Scope Name
     */
    var qualifier: Qualifier? = null

    /**
     * Registered definitions
     */
    var definitions: HashSet<BeanDefinition<*>>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScopeDefinition) return false

        if (qualifier != other.qualifier) return false
        return true
    }

    override fun hashCode(): Int {
        // A null qualifier hashes to 0, and any two instances with null qualifiers are equal.
        return qualifier?.hashCode() ?: 0
    }

    override fun toString(): String = "ScopeDefinition(qualifier=$qualifier)"
}
