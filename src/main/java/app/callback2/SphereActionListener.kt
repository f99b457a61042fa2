package app.callback2

/** Listener interface for actions within the Sphere flow. */
interface SphereActionListener {
    fun onDone()

    fun onError(errorMsg: String)

    fun onCheckedChange(checkedChange: Boolean)

    fun onProgressVisibility(showProgress: Boolean)

    fun onMessage(message: String)

    fun onBackClicked()

    fun onSwitchChanged(switchChanged: Boolean)

    /**
     * Reports a selection change for one order; isSelected carries the new state.
     */
    fun onOrderSelected(orderId: String, ssCode: String, orderNumber: Int, isSelected: Boolean)

    fun onOrderConfirmed(
        orderId: String,
        ssCode: String,
        orderNumber: Int,
        isSelected: Boolean,
        reasonDetails: String = ""
    )

    fun onRetry()

    fun onClose()

    fun onSupportLink(supportUrl: String)

    fun onToggleLoading(isToggleLoading: Boolean)

    fun onDismiss()

    fun onPlanChanged(planName: String, isMigration: Boolean, sixMonthsPlan: Boolean)

    fun onContinue()

    /**
     * A quilt banner was tapped at [position]: tracked as a dashboard banner click (onOrderConfirmed
     * takes the banner's content id, title, position, whether the page is ncl, and the A/B test).
     */
    fun onBannerClicked(banner: app.tile.ImageIdCard, position: Int) =
        onOrderConfirmed(banner.data?.id ?: "", "", position, false, "")
}
