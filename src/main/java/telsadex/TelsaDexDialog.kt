/*
 * Centered rating dialog with good and bad toggles, a comment box, and close and send buttons.
 * onViewCreated looks up every view and then wires the listeners. The public lateinit views are
 * read by CommentTextWatcher, so they must be assigned before any typing, which holds because the
 * watcher is added after the lookups. Good and bad are mutually exclusive, and both close and send
 * only dismiss the dialog.
 */
package telsadex

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.click.BaseCenteredDialog
import com.alsabex.selfcare.id.R

class TelsaDexDialog : BaseCenteredDialog() {
    private lateinit var closeBtnView: View
    lateinit var goodBtnView: TextView
    lateinit var badBtnView: View
    lateinit var commentImptView: EditText
    lateinit var sendBtnView: View

    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
    override fun getDialogHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getLayoutRes(): Int = R.layout.dialog_rating_chat

    fun isGoodSelected() = goodBtnView.isSelected

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        closeBtnView = view.findViewById<View>(R.id.rating_chat_close_button)
        goodBtnView = view.findViewById<TextView>(R.id.rating_chat_good_button)
        badBtnView = view.findViewById<View>(R.id.rating_chat_bad_button)
        commentImptView = view.findViewById<EditText>(R.id.rating_chat_comments_input)
        sendBtnView = view.findViewById<View>(R.id.rating_chat_send_button)
        closeBtnView.setOnClickListener {
            dismiss()
        }

        goodBtnView.setOnClickListener {
            // Selecting good clears bad. Send is enabled even when this click turns good off,
            // which leaves neither rating selected.
            it.isSelected = !it.isSelected
            if (it.isSelected) badBtnView.isSelected = false
            sendBtnView.isEnabled = true
        }
        badBtnView.setOnClickListener {
            it.isSelected = !it.isSelected
            if (it.isSelected) goodBtnView.isSelected = false
            sendBtnView.isEnabled = true
        }
        // Each text change recomputes whether send is enabled, using the comment and the current
        // rating selection.
        commentImptView.addTextChangedListener(CommentTextWatcher(this))
        sendBtnView.setOnClickListener {
            dismiss()
        }
    }

    companion object{
        const val DEFAULT_CODE = 0
    }


}
