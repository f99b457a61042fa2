/*
 * Generic envelope that Gson fills from a JSON object with code, status and result keys, exposing
 * the code and the typed result. Equality and hashing cover all three fields, including status,
 * which has no getter.
 */
package com.alsabex.selfcare.repo.network

import com.google.gson.annotations.SerializedName

class BaseResponse<T> {

    @SerializedName("code")
    private var code: Int = 0

    @SerializedName("status")
    private var status: String? = null

    @SerializedName("result")
    private var result: T? = null

    fun getCode(): Int {
        return code
    }

    fun getResult(): T? {
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BaseResponse<*>) return false

        if (code != other.code) return false
        if (status != other.status) return false
        if (result != other.result) return false

        return true
    }

    /**
     * Folds the fields with a 31 multiplier, null counting as 0; code 200 with both others null
     * gives 200, then 6200, then 192200.
     */
    override fun hashCode(): Int {
        var result1 = code
        result1 = 31 * result1 + (status?.hashCode() ?: 0)
        result1 = 31 * result1 + (result?.hashCode() ?: 0)
        return result1
    }

    override fun toString(): String {
        return "BaseResponse(code=$code, status=$status, result=$result)"
    }
}
