/*
 * Gson-mapped error wrapper pairing an integer code with an optional Error.
 */
package planupgrade

import com.google.gson.annotations.SerializedName

data class PlanUpGradeError(
    @SerializedName("code")
    var code: Int,
    @SerializedName("error")
    var error: Error?
)
