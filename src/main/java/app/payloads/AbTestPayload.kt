/*
 * Wraps an AbTestMetadata under the metadata key, with equality and hashing handed to that nested
 * object; a missing metadata object hashes to 0.
 */
package app.payloads

import com.google.gson.annotations.SerializedName

class AbTestPayload {
    @SerializedName("metadata")
    val metadata: AbTestMetadata? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AbTestPayload) return false
        if (metadata != other.metadata) return false
        return true
    }

    override fun hashCode(): Int {
        return metadata?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "AbTestPayload(metadata=$metadata)"
    }
}
