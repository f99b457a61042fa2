/*
 * Parcelable pair of optional transition names, both defaulting to null.
 */
package cinema

import android.os.Parcelable

@kotlinx.parcelize.Parcelize
data class MovieTransition(
    val imageTransitionName: String? = null,
    val titleTransitionName: String? = null
): Parcelable
