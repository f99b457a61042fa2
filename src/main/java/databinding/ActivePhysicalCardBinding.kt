/*
 * Holds the activation-code input and submit button found under a root view, each looked up once
 * by id in bind.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import com.alsabex.selfcare.id.R

/** Views of fragment_sphere_activate_physical_card: the activation code field and its submit button. */
class ActivePhysicalCardBinding private constructor(
    val root: View,
    val activePhysicalCardInput: EditText,
    val submitButton: Button
) {
    companion object {
        /**
         * bind is the only way to get an instance, since the constructor is private.
         */
        @JvmStatic
        fun bind(view: View) = ActivePhysicalCardBinding(
            view,
            view.findViewById(R.id.active_physical_card_input),
            view.findViewById(R.id.submit_button)
        )
    }
}
