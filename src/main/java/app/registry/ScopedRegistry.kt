/*
 * Extends Registry without adding members, so implementing it means meeting only Registry's
 * contract.
 */
package app.registry

interface ScopedRegistry : app.registry.Registry {

}
