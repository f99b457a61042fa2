/*
 * Shows an untitled, non-cancelable dialog whose layout comes from the "LayoutResourceId"
 * argument. Any close or "got it" view in that layout dismisses the dialog. An optional icon
 * shakes when the "DialogType" argument is ERROR.
 */
package com.alsabex.selfcare.discover.movies

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import app.animation.ViewAnimations
import app.click.SafeDialogFragment
import com.alsabex.selfcare.id.R

class MovieInfoDialog : SafeDialogFragment(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MovieDialogStyle)
        // Back presses and outside touches do not dismiss the dialog, so only the views wired in
        // onViewCreated can close it.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val arguments = this.arguments
        arguments?.let {
            return inflater.inflate(it.getInt("LayoutResourceId"), container, false)
        }
        // Without arguments, no view is created.
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The lookups are nullable because each layout may leave out any of these views.
        val closeDialog: View? = view.findViewById(R.id.closeDialog)
        val gotItButton: Button? = view.findViewById(R.id.gotItButton)
        val dialogIcon: ImageView? = view.findViewById(R.id.dialogIcon)

        closeDialog?.setOnClickListener(this)
        gotItButton?.setOnClickListener(this)

        dialogIcon?.let { icon ->
            if (arguments?.getSerializable("DialogType") == DialogType.ERROR)
                ViewAnimations.shake(icon)
        }
    }

    override fun onClick(v: View?) {
        dismiss()
    }

    enum class DialogType {
        ERROR,
        DEFAULT
    }
}
