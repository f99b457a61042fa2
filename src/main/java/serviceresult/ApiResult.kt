package serviceresult

import com.google.gson.annotations.SerializedName

/**
 * Envelope of a back-end reply: an error code (0 when all went well), a success flag and the
 * payload that subclasses read from their own key.
 */
abstract class ApiResult<T> {
    @SerializedName("code")
    val errorCode: Int = 0

    @SerializedName("success")
    val isSuccess: Boolean = false

    abstract fun payload(): T?

    val payload: T?
        get() = payload()
}
