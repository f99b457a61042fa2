/*
 * Adds nothing beyond Annotated; implementers still supply only getAnnotations.
 */
package app.reflect

interface Annotatable: Annotated
