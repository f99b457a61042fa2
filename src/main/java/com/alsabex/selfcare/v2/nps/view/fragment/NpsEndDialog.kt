/*
 * Shows a non-cancelable end pop-up built from an NpsCard passed under "end_pop_up", sized to 80%
 * of the screen width with a transparent window background. Both buttons pass their footer button
 * to the shared view model's onEndPopUpAction. The dialog dismisses itself whenever endSubject
 * emits. That subscription is held in a CompositeDisposable cleared in onDestroyView.
 */
package com.alsabex.selfcare.v2.nps.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.click.SafeDialogFragment
import com.alsabex.selfcare.v2.nps.viewmodel.NpsViewModel
import databinding.DialogNpsBinding
import com.bumptech.glide.Glide
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import nps.NpsCard
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.animation.ViewUtils

class NpsEndDialog : SafeDialogFragment() {

    lateinit var binding: DialogNpsBinding

    val viewModel: NpsViewModel by sharedViewModel()

    private val disposables = CompositeDisposable()

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogNpsBinding.inflate(
            inflater,
            container,
            false
        )
        binding.lifecycleOwner = this
        // Back press and outside touches do not close the dialog, so it closes only through the
        // dismiss() calls below.
        isCancelable = false
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The window exists by onStart, so sizing happens here; for example, a 1080 px wide screen
        // gives a width of 864 px.
        dialog?.window
            ?.apply {
                val window = this
                this.context?.also {
                    // dialog takes 80% of the screen width
                    val scale = (ViewUtils.getScreenWidth(it) * 0.8).toInt()
                    // -2 is WRAP_CONTENT, so the height follows the content.
                    window.setLayout(scale, -2)
                    // Removes the default window background behind the inflated layout.
                    window.setBackgroundDrawableResource(android.R.color.transparent)
                }
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val endPopup = arguments?.getParcelable<NpsCard>("end_pop_up")
        if (endPopup == null) {
            // Without a card there is nothing to show, so the dialog closes at once.
            dismiss()
        } else {
            endPopup.also { popUp ->
                binding.run {
                    primaryButton.setOnClickListener { viewModel.onEndPopUpAction(popUp.footer.actionButton) }
                    primaryButton.text = popUp.footer.actionButton.title
                    secondaryButton.setOnClickListener { viewModel.onEndPopUpAction(popUp.footer.dismissButton) }
                    secondaryButton.text = popUp.footer.dismissButton.title
                    titleText.text = popUp.title
                    messageText.text = popUp.description
                    // Only the high-quality media URL is loaded into the image.
                    Glide.with(mediaImage).load(popUp.media.high).into(mediaImage)
                }
            }
        }

        // This subscription is added even after dismiss() on a missing argument, and it is
        // cleared when the view is destroyed.
        disposables += viewModel.endSubject.subscribe { dismiss() }
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }
}
