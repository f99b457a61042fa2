/*
 * Marker type for five-argument functions; it declares no invoke method itself.
 */
package app.functions

interface FiveArgFunction<in P1,in P2,in P3,in P4,in P5, out R> : Function<R>
