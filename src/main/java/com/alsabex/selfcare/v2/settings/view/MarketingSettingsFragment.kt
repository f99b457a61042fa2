/*
 * Wires the marketing settings screen to MarketingSettingsViewModel. onViewCreated binds the list,
 * confirm text and footer, then registers an observer on getData, one on isSaving and an Rx
 * subscription to saveSubject, and only then asks for the data. Each of these calls back into this
 * fragment under its own kind (7, 8, 17), and the confirm click uses kind 12. onDestroyView clears
 * the subscription and sets the view fields to null, so those fields hold views only between the
 * two callbacks.
 */
package com.alsabex.selfcare.v2.settings.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.article.MultiClickListener
import app.notifications.ui.CallbackDispatcher
import app.ui.observers.FragmentLiveDataObserver
import app.ui.observers.FragmentLiveDataObserver3
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.BaseFragment
import io.reactivex.disposables.CompositeDisposable
import org.koin.androidx.viewmodel.ext.android.viewModel
import settings3.MarketingSettingsViewModel

/**
 * Marketing preferences: one switch list from the server, saved with the confirm button, which is
 * enabled only while the choices differ from the stored ones.
 */
class MarketingSettingsFragment : BaseFragment() {

    companion object {
        @JvmField
        val DEFAULT_INT = 0

        @JvmField
        val INIT_MARKER = 0
    }

    /**
     * Koin's viewModel() scopes this to the fragment, so it survives a view being re-created.
     */
    private val settingsViewModel: MarketingSettingsViewModel by viewModel()
    /**
     * Holds the saveSubject subscription; clear rather than dispose lets it take a new one when
     * the view is created again.
     */
    private val disposables = CompositeDisposable()

    @JvmField
    var settingsList: RecyclerView? = null

    @JvmField
    var buttonText: TextView? = null

    /** The note under the confirm button. */
    @JvmField
    var buttonFooter: TextView? = null

    /**
     * Gives code outside the class access to the private view model.
     */
    fun getViewModel(): MarketingSettingsViewModel = settingsViewModel

    override fun getScreenName(): String = "MarketingSettingsFragment"

    override fun getStartupMessage(): String = "MarketingSettingsFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_marketing_settings, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        settingsList = view.findViewById(R.id.rvMarketingSettings)
        buttonText = view.findViewById(R.id.tvMarketingConfirm)
        buttonFooter = view.findViewById(R.id.tvMarketingFooter)
        buttonText?.setOnClickListener(MultiClickListener(this, 12))
        // Both observers are bound to the view's lifecycle and are removed with the view.
        settingsViewModel.getData().observe(viewLifecycleOwner, FragmentLiveDataObserver3(this, 7))
        settingsViewModel.isSaving.observe(viewLifecycleOwner, FragmentLiveDataObserver(this, 8))
        disposables.add(settingsViewModel.saveSubject.subscribe(CallbackDispatcher(this, 17)))
        // Runs each time the view is created, after all three listeners are in place.
        settingsViewModel.onRefreshData()
    }

    override fun onDestroyView() {
        // Cleared first, so a save emission after this point no longer calls into the fragment.
        disposables.clear()
        settingsList = null
        buttonText = null
        buttonFooter = null
        super.onDestroyView()
    }
}
