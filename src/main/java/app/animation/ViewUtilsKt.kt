/*
 * Helpers for loading images with Glide and a placeholder, checking that an EditText is not empty,
 * and showing or hiding TextViews. Error messages go through showFieldError. It puts them on an
 * enclosing TextInputLayout when there is one, or else on the EditText itself.
 */
@file:JvmName("ViewUtilsKt")

package app.animation

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.glide.ImageRequestBuilder
import app.glide.ImageRequestManager
import com.bumptech.glide.Glide
import com.google.android.material.textfield.TextInputLayout

fun loadImage(imageView: ImageView, imageUrl: String?, placeholderId: Int) {
    val request = (Glide.with(imageView) as ImageRequestManager)
            .asDrawable()
    request.load(imageUrl)
    (request as ImageRequestBuilder<*>)
            .placeholder(placeholderId)
            .into(imageView)
}

/** [loadImage] into this view. */
@JvmName("loadImageInto")
fun ImageView.loadImage(imageUrl: String?, placeholderId: Int) = loadImage(this, imageUrl, placeholderId)

/** [addRequiredValidation] for this field. */
@JvmName("addRequiredValidationTo")
fun EditText.addRequiredValidation(errorStringId: Int) = addRequiredValidation(this, errorStringId)

fun addRequiredValidation(editText: EditText, errorStringId: Int) {
    // Checks once when the listener is attached, so a field that is already empty shows the error
    // before any typing.
    if (editText.text.isNullOrEmpty()) {
        showFieldError(editText, editText.context.getString(errorStringId))
    }

    editText.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // After every change the error is recomputed: empty or null text gets the message, and
            // any text clears it with null.
            val error: String? = if (s?.isEmpty() ?: true) editText.context.getString(errorStringId) else null
            showFieldError(editText, error)
        }

    })
}

fun setTextOrHide(view: TextView, text: String?) {
    // The text is assigned to the view, which is hidden when the text is null or empty.
    view.text = text
    setVisible(view, !(text?.isEmpty() ?: true))
}

fun showFieldError(editText: EditText, errorMsg: String?) {
    // The TextInputLayout is looked for two levels up, since it holds its EditText inside an inner
    // frame.
    val parent = editText.parent.parent
    if (parent is TextInputLayout) {
        // Assigns only when the message differs, so keystrokes that keep the same error leave the
        // layout's error as it is.
        if (parent.error != errorMsg) {
            parent.error = errorMsg
        }
    } else {
        editText.error = errorMsg
    }
}


fun setVisible(view: View, visible: Boolean) {
    // GONE rather than INVISIBLE, so a hidden view takes no space in the layout.
    view.visibility = if (visible) View.VISIBLE else View.GONE
}
