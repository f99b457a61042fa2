/*
 * An immutable model for an active roaming pack card: three text fields, a card representation,
 * and a list of left and right validity rows.
 */
package roaming

import com.alsabex.selfcare.ui.dashboard.base.data.BaseCardRepresentationView

data class ActiveRoamingPack(
    val title: String,
    val subTitle: String,
    val description: String,
    val representation: BaseCardRepresentationView,
    val validities: List<Validity>
) {
    /**
     * One validity row, shown as a left text and a right text.
     */
    data class Validity(
        val leftText: String,
        val rightText: String
    )
}
