/*
 * Contract for anything that can hand out a KoinRootScopeHolder.
 */
package di

interface KoinHolderProvider {
    fun getHolder() : KoinRootScopeHolder
}
