/*
 * Runtime-visible annotation for functions or classes; it carries a name and a preference-file
 * name, and desc defaults to empty.
 */
package preferences

@Target(AnnotationTarget.FUNCTION, AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class SharedPrefBinding (val desc: String = "", val name: String, val sharedPrefName: String)
