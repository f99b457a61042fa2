/*
 * A base response with a data payload; Gson reads success and code, which default to false and -1.
 */
package app.result

abstract class ApiResult<T> {
    abstract val data: T?
    @com.google.gson.annotations.SerializedName("success")
    val success = false

    @com.google.gson.annotations.SerializedName("code")
    val code = -1
}
