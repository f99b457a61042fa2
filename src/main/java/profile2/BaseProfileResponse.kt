/*
 * Minimal response model whose only content is an integer status.
 */
package profile2

data class BaseProfileResponse(
    val status: Int
)
