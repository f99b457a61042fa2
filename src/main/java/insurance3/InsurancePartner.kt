/*
 * Describes an insurance partner as list item kind 0, with its display text and an image URL.
 */
package insurance3

data class InsurancePartner(
    private val id: String,
    val title: String,
    val subtitle: String,
    val description: String,
    val imageUrl: String
) : InsuranceItem() {
    override fun getId() = id
    override fun getKind() = 0
}
