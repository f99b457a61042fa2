/*
 * Holds the three optional parts of a package renewal card and tells the dashboard whether the
 * card shows.
 */
package app.dashboard.cards2

import app.observers3.CardItem
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.PackageValidity
import com.alsabex.selfcare.dashboard.telco.view.cards.CardType

data class PackageRenewalCardData(
        val header: PackageValidity.Header?,
        val purchaseInfo: PackageValidity.PurchaseInfo?,
        val validityInfo: PackageValidity.ValidityInfo?) : CardItem {

    /**
     * The card shows only when a header exists; purchase and validity info may be null.
     */
    override fun isVisible(): Boolean {
        return header != null
    }

    override val type: CardType get() {
        return CardType.PACKAGE_RENEWAL
    }
    
}
