/*
 * Shows a Litho pop-up built from an NpsCard passed under "key_exit". onCreateView wraps an
 * NpsPopupComponent in a Column and hosts it in a LithoView; the component is given Glide, the
 * shared view model and the card. onViewCreated clears the window background and subscribes to the
 * view model. An unfinishedSubject emission dismisses the dialog, and a closeSubject emission
 * finishes the hosting activity. Subscriptions are cleared in onDestroyView.
 */
package com.alsabex.selfcare.v2.nps.view.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.click.SafeDialogFragment
import com.alsabex.selfcare.v2.nps.viewmodel.NpsViewModel
import com.facebook.litho.Column
import com.facebook.litho.ComponentContext
import com.facebook.litho.ComponentTree
import com.facebook.litho.LithoView
import app.nps.popup.NpsPopupComponent
import com.bumptech.glide.Glide
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import nps.NpsCard
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class NpsLeaveSurveyDialog : SafeDialogFragment() {

    /**
     * Stays null when there is no context or no card, and onCreateView then returns null.
     */
    private var componentView: LithoView? = null

    private var componentBuilder: Column.Builder? = null

    val viewModel: NpsViewModel by sharedViewModel()

    private val disposables = CompositeDisposable()

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        context?.also { ctx ->
            val componentContext = ComponentContext(ctx)
            componentBuilder = Column.create(componentContext)
            val popUp = arguments?.get("key_exit") as? NpsCard
            if (popUp != null) {
                componentBuilder?.apply {
                    // Glide requests are tied to the hosting activity, so the context must be an
                    // Activity for the cast to succeed.
                    child(
                        NpsPopupComponent.create(componentContext)
                            .glide(Glide.with(this@NpsLeaveSurveyDialog.context as Activity))
                            .viewModel(this@NpsLeaveSurveyDialog.viewModel)
                            .popup(popUp)
                            .build()
                    )
                }?.build()?.apply {
                    val component = LithoView(componentContext, null)
                    // The built Column becomes the root of a new ComponentTree, which the
                    // LithoView renders.
                    component.setComponentTree(ComponentTree.create(componentContext, this).build())
                    componentView = component
                }
            }
        }

        // When this is null the fragment has no view, so onViewCreated and its subscriptions never
        // run.
        return componentView
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        disposables += viewModel
            .unfinishedSubject
            .subscribe { dismiss() }

        disposables += viewModel
            .closeSubject
            .subscribe { activity?.finish() }
    }
}
