/*
 * Keeps the rating dialog's send button enabled state in step with typing in the comment box and
 * with the two rating buttons.
 */
package telsadex

import android.text.Editable
import android.text.TextWatcher

class CommentTextWatcher(private val fragment: TelsaDexDialog) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        //override required
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // count is the number of characters just inserted, so deleting text gives 0, and send then
        // stays enabled only if a rating is selected.
        fragment.sendBtnView.isEnabled = count != 0 || fragment.isGoodSelected() || fragment.badBtnView.isSelected
    }

    override fun afterTextChanged(s: Editable) {
        //override required
    }
}
