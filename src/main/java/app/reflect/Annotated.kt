/*
 * Anything that can list its annotations, returned as a list that may be empty.
 */
package app.reflect

interface Annotated {
    fun getAnnotations(): List<Annotation>
}
