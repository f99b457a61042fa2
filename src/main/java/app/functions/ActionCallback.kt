/*
 * One-argument callback: invoke takes a P1 and returns an R.
 */
package app.functions

interface ActionCallback<in P1, out R> : Function<R> {
   fun invoke(p1:P1) : R
}
