/*
 * Owns an instance registry and a root scope, and can run a release pass over the root scope's
 * entries.
 */
package di

import creation.CreationContext
import java.util.concurrent.ConcurrentHashMap
import org.koin.core.scope.Scope
import registry.InstanceRegistry

class KoinRootScopeHolder {

    val registry = InstanceRegistry()

    init {
        // created but not kept
        ConcurrentHashMap<Any, Any>()
    }

    /**
     * Initializers run in declaration order, so registry is already set when this holder is passed
     * to the Scope constructor, but rootScope is not.
     */
    val rootScope = Scope("-Root-", true, this)

    fun releaseRootInstances() {
        // Nothing runs when the scope's d flag is false; otherwise every entry of a_6.e gets a new
        // CreationContext built from scope.e and the scope.
        rootScope.takeIf { it.d }?.let { scope ->
            scope.a_6.e.forEach {
                it.a(CreationContext(scope.e, scope))
            }
        }
    }
}
