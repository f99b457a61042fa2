/*
 * Hosts the chat help screen: it inflates a spinner-list binding, registers ChatHelpViewModel as
 * an observer of its own lifecycle, then attaches observers to five of the view model's LiveData
 * fields. The view model and two preference stores come from Koin lazily, so none is resolved
 * before first use. onAttach keeps the host activity as a navigator and as an action-type
 * controller when it implements those interfaces. Because the view model is registered in
 * onCreateView, its ON_CREATE work has already filled its LiveData by the time onViewCreated
 * starts observing, and LiveData hands each new observer the latest value.
 */
package com.alsabex.selfcare.help

import app.analytics2.IActionTypeController
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.instrumentation.ClickStreamTracker
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.BaseFragment
import app.binding.SpinnerListBindingBase
import app.discover2.LiveDataObserver
import map.FragmentNavigator
import app.ui.observers.FragmentLiveDataObserver2
import app.ui.observers.ObserverCallback
import app.ui.observers.ViewStateObserver
import org.koin.android.ext.android.getKoin
import app.prefs.SecurePreferences
import app.prefs.UserPreferences
import app.help2.FragmentLiveDataObserver

class ChatHelpFragment : BaseFragment() {

    /**
     * Resolved from Koin on first read of viewModel, and the same instance is returned on every
     * later read.
     */
    val viewModelLazy = lazy { getKoin().get<ChatHelpViewModel>() }

    val chatServiceLazy = lazy { getKoin().get<UserPreferences>() }

    val userPreferencesLazy = lazy { getKoin().get<SecurePreferences>() }

    /**
     * Stays null unless the host activity implements FragmentNavigator; set only in onAttach.
     */
    var callbacks: FragmentNavigator? = null

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: SpinnerListBindingBase

    val viewModel: ChatHelpViewModel get() = viewModelLazy.value

    /**
     * Stays null unless the host activity implements IActionTypeController.
     */
    var chatCallbacks: IActionTypeController? = null

    override fun getStartupMessage(): String? = "Chat Help"

    override fun getToolbarTitle(): String = getString(R.string.support_chat_title)

    override fun getScreenName(): String = "ChatHelpFragment"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FragmentNavigator) {
            this.callbacks = context
        }
        // Checked separately from the navigator check, so a host may fill both fields, one, or
        // neither.
        if (context is IActionTypeController) {
            this.chatCallbacks = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SpinnerListBindingBase.inflate(
            inflater,
            container,
            false
        )

        requireContext().applicationContext
        // The fragment is already CREATED here, so the registry replays ON_CREATE at once and the
        // view model's onCreate runs now; adding the same observer again on a recreated view is
        // ignored, so that work runs once per fragment lifecycle.
        lifecycle.addObserver(viewModel)

        // Logs a view-loaded event under a uuid identifier each time the view is inflated.
        ClickStreamTracker.track("5763069c-09ed-418b-8b2d-e0b38cb772d0",
                ViewIdentifierType.uuid,
                null,
                UserAction.viewLoaded,
                null)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every observer is bound to viewLifecycleOwner, so it is dropped when the view is
        // destroyed and a recreated view does not gain duplicates.
        viewModel.chatItemsLiveData.observe(viewLifecycleOwner, ViewStateObserver(this, 1))

        viewModel.visibilityLiveData.observe(viewLifecycleOwner, LiveDataObserver(this, 2))

        viewModel.titleLiveData.observe(viewLifecycleOwner, FragmentLiveDataObserver2(this, 1))

        viewModel.faqItemsLiveData.observe(viewLifecycleOwner, ObserverCallback(this, 1))

        viewModel.chatNoteLiveData.observe(viewLifecycleOwner, FragmentLiveDataObserver(this, 0))
    }

    companion object {
        val defaultIndex: Int = 0
    }
}
