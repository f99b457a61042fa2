/*
 * Gson model of an error whose message, subtitle and title may each be null.
 */
package app.error

import com.google.gson.annotations.SerializedName

data class Error(@SerializedName("message") val message: String?,
                 @SerializedName("subtitle") val subtitle: String?,
                 @SerializedName("title") val title: String?)
