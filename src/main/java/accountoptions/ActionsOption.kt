/*
 * Card action row for the account options list. ActionsOption carries a Card, and
 * ActionsViewHolder receives that option through onOptionSelected. It wires the lock, unlock and
 * lost-card buttons to the caller's callback and shows only the buttons that fit the card's status
 * and type.
 */
package accountoptions

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.sphere.service.model.Card
import com.alsabex.selfcare.v2.sphere.view.dashboard.manage.options.AccountOption

class ActionsOption(var card: Card) : AccountOption(AccountOption.Type.ACTIONS) {

    class ActionsViewHolder constructor(view: View) : RecyclerView.ViewHolder(view), AccountOption.AccountOptionListener {

        companion object {
            val viewType = 0
        }

        val lockButton: View = view.findViewById<View>(R.id.btnCardLock)
        val unlockButton: View = view.findViewById<View>(R.id.btnCardUnlock)
        val lostCardButton: View = view.findViewById<View>(R.id.btnLostCard)

        /**
         * Expects an ActionsOption, so any other AccountOption makes the cast throw
         * ClassCastException. Listeners are set again on each call, so a recycled holder reports
         * through the latest callback. All three buttons pass null for both the bundle and the
         * position.
         */
        override fun onOptionSelected(accountOption: AccountOption, callback: (AccountOption.Option, Bundle?, Int?) -> Unit) {

            val actionsOption = accountOption as ActionsOption

            lockButton.setOnClickListener { callback(AccountOption.Option.LOCK_CARD, null, null) }
            unlockButton.setOnClickListener { callback(AccountOption.Option.UNLOCK_CARD, null, null) }
            lostCardButton.setOnClickListener { callback(AccountOption.Option.LOST_CARD, null, null) }

            val c = actionsOption.card

            // Only ACTIVE shows lock alone. Every other status shows unlock, plus lost-card when
            // the card is PHYSICAL. For example, a non-active virtual card shows only unlock.
            when(c.status) {

                Card.Status.ACTIVE -> {
                    lockButton.visibility = View.VISIBLE
                    unlockButton.visibility = View.GONE
                    lostCardButton.visibility = View.GONE
                }

                else -> {
                    lockButton.visibility = View.GONE
                    unlockButton.visibility = View.VISIBLE
                    lostCardButton.visibility = if (c.type == Card.Type.PHYSICAL) View.VISIBLE else View.GONE
                }
            }
        }
    }
}
