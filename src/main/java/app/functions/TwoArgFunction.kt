/*
 * Two-argument function type whose invoke takes P1 and P2, returning R.
 */
package app.functions

interface TwoArgFunction<in P1,in P2, out R> : Function<R> {
   fun invoke(p1:P1, p2:P2) : R
}
