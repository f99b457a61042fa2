/*
 * Runtime-visible annotation for functions and getters carrying a required key and a checkUser
 * flag that defaults to false.
 */
package meta

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER)
public annotation class UserCheck(val checkUser: Boolean = false, val key: String)
