/*
 * Renders the account options list in a RecyclerView, choosing a row layout and view holder from
 * each option's type. The view type is the ordinal of the option's type enum, so getItemViewType
 * and onCreateViewHolder must agree on the same enum. Binding hands each option and the
 * onOptionAction callback to its holder. The options list is replaced from outside without any
 * notify call. setBiometricEnabled changes one switch row in place and refreshes only that
 * position.
 */
package sphere.viewmodel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import accountoptions.ActionsOption
import accountoptions.BasicOption
import accountoptions.CardOption
import accountoptions.SectionOption
import accountoptions.SwitchOption
import app.sphere2.SpherePrefsStore
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.sphere.view.dashboard.manage.options.AccountOption

class AccountOptionsAdapter(
    val spherePreferences: SpherePrefsStore,
    val onOptionAction: (AccountOption.Option, Bundle?, kotlin.Int?) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list calls no notify method, so whoever replaces it has to trigger the
     * adapter refresh.
     */
    var options: kotlin.collections.List<AccountOption> = emptyList()

    fun setBiometricEnabled(state: Boolean) {
        // Takes the first switch row for the biometric option. If no such row exists, the safe
        // calls below make the method change nothing.
        val switchOptions = options.firstOrNull { option ->
            option is SwitchOption && option.option == AccountOption.Option.BIOMETRIC_ENABLED
        } as? SwitchOption

        // The row object is changed in place and its index is looked up afterwards, so only that
        // row rebinds; e.g. a row at position 3 causes notifyItemChanged(3).
        switchOptions?.checked = state
        switchOptions?.let {
            notifyItemChanged(options.indexOf(it))
        }
    }

    override fun getItemCount(): kotlin.Int {
        return options.size
    }

    override fun getItemViewType(position: kotlin.Int): kotlin.Int {
        // A CARD option yields CARD.ordinal, which onCreateViewHolder maps back to the card layout
        // and CardViewHolder.
        return options[position].type.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: kotlin.Int) {
        val option = options[position]
        (holder as AccountOption.AccountOptionListener).onOptionSelected(option, onOptionAction)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: kotlin.Int): RecyclerView.ViewHolder {
        val context = parent.context
        val layoutInflater = LayoutInflater.from(context)

        return if (viewType == AccountOption.Type.CARD.ordinal) {
            val view =
                layoutInflater.inflate(R.layout.item_sphere_mngacct_card, parent, false)
            CardOption.CardViewHolder(view)
        } else if (viewType == AccountOption.Type.ACTIONS.ordinal) {
            val view = layoutInflater.inflate(
                R.layout.item_sphere_mngacct_actions, parent, false
            )
            ActionsOption.ActionsViewHolder(view)
        } else if (viewType == AccountOption.Type.SECTION.ordinal) {
            val view =
                layoutInflater.inflate(R.layout.item_sphere_mngacct_section, parent, false)
            SectionOption.SectionViewHolder(view)
        } else if (viewType == AccountOption.Type.BASIC.ordinal) {
            val view = layoutInflater.inflate(R.layout.item_sphere_mngacct_simple, parent, false)
            BasicOption.BasicViewHolder(view)
        } else if (viewType == AccountOption.Type.SWITCHED.ordinal) {
            // toggle
            val view =
                layoutInflater.inflate(R.layout.item_sphere_mngacct_switched, parent, false)
            SwitchOption.SwitchViewHolder(view)
        } else {
            // Reached for any view type outside the five handled ordinals, that is, an option type
            // with no layout here.
            throw RuntimeException("Invalid viewType passed, have you used the enum?")
        }
    }
}
