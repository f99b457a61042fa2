/*
 * Four-argument functional interface, so a Kotlin lambda can implement it directly.
 */
package app.functions

fun interface EventCardCallback<in P1,in P2,in P3, in P4,out R> : Function<R> {
   fun invoke(p1:P1, p2:P2, p3:P3,p4:P4) : R
}
