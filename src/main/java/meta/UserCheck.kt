package meta

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
public annotation class UserCheck(val checkUser: Boolean = false, val key: String)
