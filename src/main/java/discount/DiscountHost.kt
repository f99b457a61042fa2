package discount

/** What hosts a discount offer. */
interface DiscountHost {
    /** Told when a link in the offer is tapped. */
    interface Callback {
        fun onLinkClicked(deeplink: String?)
    }
}
