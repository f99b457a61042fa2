/*
 * Shows a modal card with an image, heading, body text and two buttons, driven by a DialogInfo
 * passed in the fragment arguments under the key dialog_info. onViewCreated reads that argument,
 * fills the binding, attaches the button listeners and, for one action type, shakes the image.
 * DialogInfo is Parcelable by hand, so its write and read order form a contract. dismissSafely
 * closes the dialog even after state has been saved, and logClick reports a tap as a modal click
 * event.
 */
package com.alsabex.selfcare.discover.widgets

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.animation.ViewAnimations
import app.article.MultiClickListener
import app.article.ScreenClickListener
import app.binding.ButtonCardBinding
import app.click.SafeDialogFragment
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.selfcare.id.R
import com.google.gson.JsonObject
import app.instrumentation.ClickStreamTracker

class TwoButtonImageDialog : SafeDialogFragment() {
    private lateinit var binding: ButtonCardBinding
    lateinit var dialogInfo: DialogInfo

    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * Selects the extra behaviour in onViewCreated; each constant's name is also what gets written
     * into the parcel.
     */
    enum class DialogActionType {
        ENABLE_NOTIFICATION,
        SAVE_CINEMA_LIMIT_REACHED
    }

    data class DialogInfo(
        val heading: String,
        @DrawableRes val drawableResId: Int,
        val body: String,
        val primaryButton: String,
        val secondaryButton: String,
        val actionType: DialogActionType,
        val parentPageId: String
    ) : Parcelable {
        override fun describeContents(): Int = 0
        /**
         * Field order here must match the read order in CREATOR exactly; adding or reordering a
         * field means changing both.
         */
        override fun writeToParcel(
            p0: Parcel,
            p1: Int
        ) {
            p0.writeString(heading)
            p0.writeInt(drawableResId)
            p0.writeString(body)
            p0.writeString(primaryButton)
            p0.writeString(secondaryButton)
            // Stored by enum name, so renaming a constant makes valueOf throw
            // IllegalArgumentException when an older parcel is read.
            p0.writeString(actionType.name)
            p0.writeString(parentPageId)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DialogInfo> =
                object : Parcelable.Creator<DialogInfo> {
                    override fun createFromParcel(p0: Parcel): DialogInfo {
                        // Each readString()!! throws a NullPointerException if a null string was
                        // read back.
                        return DialogInfo(
                            p0.readString()!!,
                            p0.readInt(),
                            p0.readString()!!,
                            p0.readString()!!,
                            p0.readString()!!,
                            DialogActionType.valueOf(p0.readString()!!),
                            p0.readString()!!
                        )
                    }

                    override fun newArray(p0: Int): Array<DialogInfo?> = arrayOfNulls(p0)
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Removes the title bar and applies the dialog theme before the view is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MovieDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ButtonCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        dialogInfo = arguments?.getParcelable("dialog_info")
            ?: run {
                dismissSafely()
                return
            }
        binding.apply {
            (descriptionText).text = dialogInfo.heading
            (titleText).text = dialogInfo.body
            primaryButton.text = dialogInfo.primaryButton
            secondaryButton.text = dialogInfo.secondaryButton
            // The drawable is set only while the fragment has an activity; otherwise the image
            // keeps whatever the layout gives it.
            activity?.let {
                logoImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        it, dialogInfo.drawableResId
                    )
                )
            }
        }

        binding.secondaryButton.setOnClickListener(MultiClickListener(this, 3))

        binding.primaryButton.setOnClickListener(ScreenClickListener(this, 2))

        binding.logoImage?.apply {
            // Only SAVE_CINEMA_LIMIT_REACHED animates the image; ENABLE_NOTIFICATION leaves it
            // still.
            when (dialogInfo.actionType) {
                DialogActionType.ENABLE_NOTIFICATION -> {
                }

                DialogActionType.SAVE_CINEMA_LIMIT_REACHED -> {
                    ViewAnimations.shake(this)
                }
            }
        }
    }

    fun dismissSafely() {
        // dismiss() throws IllegalStateException once the host state has been saved. The fallback
        // closes the dialog anyway, accepting that the dismissal may not survive state
        // restoration.
        try {
            dismiss()
        } catch (e: IllegalStateException) {
            dismissAllowingStateLoss()
        }
    }

    fun logClick(
        target: String,
        page: String,
        payload: JsonObject?=null
    ) {
        // Every event is tagged as a modal click with a null identifier argument. The page is
        // wrapped as a single-element list, and the optional JSON payload is passed through
        // unchanged.
        ClickStreamTracker.send(
            target,
            ViewIdentifierType.modal,
            null,
            UserAction.click,
            arrayListOf(page),
            payload
        )
    }
}
