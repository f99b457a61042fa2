/*
 * Marks functions with an errorClass number, 0 by default. Runtime retention lets reflection read
 * it.
 */
package app.errors

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ErrorClassified(val errorClass: Int = 0)
