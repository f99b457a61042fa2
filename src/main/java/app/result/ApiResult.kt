package app.result

/**
 * Without other values, success is false and code is -1; subclasses supply data.
 */
abstract class ApiResult<T> {
    abstract val data: T?
    @iw.b_2("success")
    val success = false

    @iw.b_2("code")
    val code = -1
}
