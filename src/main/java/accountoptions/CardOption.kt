/*
 * Card preview row. CardOption holds a Card, and CardViewHolder hands it to the SphereCardView in
 * its layout when onOptionSelected runs; the callback is not used.
 */
package accountoptions

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.sphere.service.model.Card
import com.alsabex.selfcare.v2.sphere.view.dashboard.manage.options.AccountOption
import com.alsabex.selfcare.v2.sphere.widget.SphereCardView

class CardOption(var card: Card) : AccountOption(AccountOption.Type.CARD) {

    class CardViewHolder constructor(val view: View) : RecyclerView.ViewHolder(view), AccountOption.AccountOptionListener {

        override fun onOptionSelected(accountOption: AccountOption, callback: (AccountOption.Option, Bundle?, Int?) -> Unit) {
            val cardOption = accountOption as CardOption
            // The view is looked up on every bind rather than kept in a field. If the layout lacks
            // vCard, the null result throws when setCard is called.
            view.findViewById<SphereCardView>(R.id.vCard).setCard(cardOption.card)
        }
    }
}
