/*
 * Shows a start dialog for one survey, whose id comes from the "survey_id" argument; a null or
 * blank id dismisses it before anything is subscribed. The dialog is not cancelable, and
 * closeDialog is the method exposed for closing it. It observes the shared view model's state and
 * its two start subjects, and onDestroy clears those subscriptions. onDestroy also clears the
 * activity's npsStartDialog reference. onStart makes the window 80% of the screen width on a
 * transparent background.
 */
package com.alsabex.selfcare.v2.nps.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.click.SafeDialogFragment
import com.alsabex.selfcare.v2.main.MainActivity
import com.alsabex.selfcare.v2.nps.viewmodel.NpsViewModel
import databinding.DialogNpsBinding
import map.FragmentNavigator
import app.mapping2.SwitchingConsumer
import app.ui.observers.DispatchingCallback
import app.ui.observers.FragmentLiveDataObserver3 as FragmentLiveDataObserver
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import app.animation.ViewUtils

class NpsStartDialog : SafeDialogFragment() {

    var listener: FragmentNavigator? = null
    var surveyId: String? = null
    lateinit var binding: DialogNpsBinding
    val viewModel: NpsViewModel by sharedViewModel()
    val disposables = CompositeDisposable()

    enum class StartSurveyState {
        FAILED,
        CANCELLED
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Uses a safe cast, so listener stays null when the host does not implement
        // FragmentNavigator.
        listener = context as? FragmentNavigator
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DialogNpsBinding.inflate(inflater, container, false).apply {
            // Passes this dialog to the layout's fragment variable, so bindings there can call its
            // methods, such as closeDialog.
            this.fragment = this@NpsStartDialog
        }

        // Back press and outside taps do not dismiss the dialog.
        isCancelable = false

        return binding.root
    }

    /** Closes the dialog, the only way it closes (it is not cancelable). */
    fun closeDialog() {
        dismiss()
    }

    override fun onDestroy() {
        disposables.clear()
        // The activity shows a later survey only once this one is gone.
        (activity as? MainActivity)?.npsStartDialog = null
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.apply {
            // For a 1080-pixel-wide screen the width is 864 (1080 × 0.8, truncated). With no
            // context, return@apply skips both the layout and the transparent background.
            setLayout(
                ViewUtils.getScreenWidth(context ?: return@apply)
                    .let { (it * 0.8).toInt() },
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val id = arguments?.getString("survey_id", null)

        if (id.isNullOrBlank()) {
            dismiss()
            return
        }

        // surveyId is set only after the blank check, so it is null whenever the dialog has
        // dismissed itself here.
        surveyId = id

        viewModel.run {
            state.observe(viewLifecycleOwner, FragmentLiveDataObserver(this@NpsStartDialog, 4))

            this@NpsStartDialog.disposables += startSubject
                .subscribe(DispatchingCallback(this@NpsStartDialog, 16))

            this@NpsStartDialog.disposables += startSurveyStateSubject
                .subscribe(SwitchingConsumer(this@NpsStartDialog, 18))
        }
    }
}
