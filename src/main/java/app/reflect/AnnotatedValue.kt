/*
 * Combines Describable and Annotated, and restates hashCode as part of the contract.
 */
package app.reflect

interface AnnotatedValue<R> : Describable, Annotated {
    override fun hashCode(): Int
}
