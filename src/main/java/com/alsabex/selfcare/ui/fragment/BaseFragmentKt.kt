package com.alsabex.selfcare.ui.fragment

import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import app.api.providers.ApiProvider

abstract class BaseFragmentKt : Fragment() {
    /**
     * Resolved lazily through Koin on first access, so the fragment must be attached when it is
     * first read.
     */
    val component: ApiProvider by inject()

    /** Opens a web link in the app's web view screen, with its toolbar. */
    fun startWebDeepLink(url: String?) = web.openWebViewWithOptions(context, url, addToolbar = true)

    /** This screen's delayed analytics event, cancelled once the screen gets a result. */
    private val pendingEvents = tracking.PendingEventHandler()

    fun getAppAnalytics2(): tracking.PendingEventHandler? = pendingEvents

    /**
     * Shows the fragment in this screen's container, on the back stack when addToBackStack is true.
     */
    fun toggleFragment(fragment: Fragment, addToBackStack: Boolean) {
        val containerId = (view?.parent as? android.view.View)?.id ?: id
        parentFragmentManager.beginTransaction().replace(containerId, fragment).apply {
            if (addToBackStack) addToBackStack(fragment.javaClass.simpleName)
        }.commitAllowingStateLoss()
    }

    /** Shows an error dialog with the generic error title and the given message. */
    fun showError(@androidx.annotation.StringRes messageRes: Int) {
        val context = context ?: return
        com.alsabex.selfcare.ui.dialog.CustomDialog.DialogConfig().apply {
            title = getString(com.alsabex.selfcare.id.R.string.dialog_error_title)
            message = getString(messageRes)
        }.launch(context)
    }

    /**
     * Shows a date spinner set to the bill's date (epoch milliseconds in the pair's second value,
     * today when absent), in the given market's country.
     */
    fun showDateSpinnerDialog(countryCode: String?, date: Pair<String?, String?>?) {
        val context = context ?: return
        val locale = java.util.Locale(java.util.Locale.getDefault().language, countryCode.orEmpty())
        val calendar = java.util.Calendar.getInstance(locale)
        date?.second?.toLongOrNull()?.let { calendar.timeInMillis = it }
        android.app.DatePickerDialog(
            context, null,
            calendar.get(java.util.Calendar.YEAR),
            calendar.get(java.util.Calendar.MONTH),
            calendar.get(java.util.Calendar.DAY_OF_MONTH)
        ).show()
    }

    /** Sends the user back to log in: the host logs the session out ("kick") and shows the login. */
    fun requestLogin() {
        (context as? map.FragmentNavigator)?.createFragment(3001, false, common.BundleHelper.create("kick", true))
    }

    /** The loading dialog that showLoading shows, until hideLoading. */
    private var loadingDialog: android.app.Dialog? = null

    /** Shows the loading dialog; the user may close it with Back when [mode] is [DISMISSABLE]. */
    fun showLoading(mode: Int) {
        val context = context ?: return
        hideLoading()
        loadingDialog = app.animation.DialogHelper.createLoadingDialog(context).apply {
            setCancelable(mode == DISMISSABLE)
            show()
        }
    }

    /** Closes the loading dialog, if one is showing. */
    fun hideLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    companion object {
        /** showLoading mode: a loading dialog the user may close. */
        const val DISMISSABLE = 1
    }
}
