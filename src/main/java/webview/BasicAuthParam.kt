/*
 * Parcelable username and password used to answer HTTP auth challenges.
 */
package webview

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BasicAuthParam (
    val username: String,
    val pw: String
) : Parcelable
