/*
 * Holds the usage breakdown shown on a base dashboard card. It has one DataUsage each for data,
 * SMS, calls and international calls, a list of offers that each pair a title with a button, a
 * footer text and a visibility flag.
 */
package app.dashboard.card2

import com.alsabex.selfcare.ui.dashboard.base.data.BaseCardRepresentationView
import com.alsabex.selfcare.ui.dashboard.base.data.BaseCardTextField
import com.alsabex.selfcare.ui.dashboard.base.data.CardAction

/**
 * Usage Details
 */
data class BaseCardDetails(val data: DataUsage,
                           val sms: DataUsage,
                           val calls: DataUsage,
                           val intlCalls: DataUsage,
                           val offers: ArrayList<Offers>,
                           val footer: BaseCardTextField,
                           val isVisible: Boolean) {
    data class DataUsage @JvmOverloads constructor(val representation: BaseCardRepresentationView =
                                                           BaseCardRepresentationView(
                                                                   BaseCardRepresentationView.Type.NONE, null),
                                                   val components : ArrayList<Component> = arrayListOf<Component>())

    data class Offers(val title: BaseCardTextField, val button: Button)
    data class Button(val title: BaseCardTextField = BaseCardTextField(),
                               val action: CardAction = CardAction(CardAction.Type.NONE))
}
