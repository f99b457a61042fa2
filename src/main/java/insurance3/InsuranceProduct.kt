/*
 * Holds one insured product's identifiers and its descriptive device details.
 */
package insurance3

data class InsuranceProduct(
    val id: Int,
    val policyId: Int,
    val name: String,
    val model: String,
    val brand: String,
    val code: String
)
