/*
 * Runtime-visible annotation for functions and getters: a required key plus an integer countries
 * value, default flag, title and summary.
 */
package meta

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER)
public annotation class FeatureMeta(
    val countries: Int = 0,
    val defaultVal: Boolean = false,
    val key: String,
    val summary: String = "",
    val title: String = ""
)
