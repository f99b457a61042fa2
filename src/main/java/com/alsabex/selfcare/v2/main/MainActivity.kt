package com.alsabex.selfcare.v2.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.actions.ActionDispatchers
import app.analytics2.IActionTypeController
import app.callbacks2.RefreshListener
import app.ui.click2.DashboardErrorDialog
import com.alsabex.commonui.fragments.onboarding.OnboardingFragment
import com.alsabex.selfcare.ui.deeplink.DeeplinkManager
import app.callbacks5.DispatchingObserver
import app.main.helpers.DashboardActionDelegate
import com.alsabex.api.model.common.Action
import app.callbacks5.TaskRunnable
import app.dashboard.observers.FragmentActionConsumer
import app.main.helpers.FragmentBackStackListener
import app.main.helpers.MainNavigationCallbacks
import app.prefs.AppConfig
import app.shop.DashboardViewModel
import app.survey.SurveyEvents
import com.alsabex.selfcare.dashboard.telco.view.BaseDashBoardFragment
import com.alsabex.selfcare.dashboard.telco.view.dialog.OptInDialog
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.BaseFragment
import com.alsabex.selfcare.v2.main.menu.view.BottomNav
import com.alsabex.selfcare.v2.main.navigation.NavigationController
import com.alsabex.selfcare.v2.main.navigation.data.Screen
import com.alsabex.selfcare.v2.main.toolbar.ToolbarController
import com.alsabex.selfcare.v2.main.onboarding.OnboardingViewModel
import com.alsabex.selfcare.v2.nps.view.fragment.NpsStartDialog
import com.alsabex.selfcare.v2.nps.viewmodel.NpsViewModel
import com.alsabex.selfcare.v2.quiltV2.view.DashboardPagerFragment
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.alsabex.selfcare.ui.UIController
import navigation.NavigationMenuMapper
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The home activity: the bottom menu switches the tabs held by the navigation controller, and the
 * pages the rest of the app asks for are opened over them by LegacyDashboardActivity.
 */
open class MainActivity : LegacyDashboardActivity(), UIController, IActionTypeController,
    DashboardErrorDialog.ErrorDialogListener, DeeplinkManager.DeeplinkListener, OnboardingFragment.OnboardingListener,
    RefreshListener, OptInDialog.Listener {

    companion object {
        @JvmField
        val INITIAL_FLAG = 0

        /**
         * Work that can wait until the first frame is drawn: surveys, onboarding and the back
         * stack listener.
         */
        @JvmStatic
        fun onCreateDelayed(activity: MainActivity) {
            if (activity.isFinishing || activity.isDestroyed) return
            activity.disposables.add(SurveyEvents.surveyIds.subscribe(FragmentActionConsumer(activity, 10)))
            activity.onboardingViewModel.getData().observe(activity, DispatchingObserver(activity, 3))
            activity.onboardingViewModel.loadOnboarding(true)
            activity.supportFragmentManager.addOnBackStackChangedListener(FragmentBackStackListener(activity, 0))
        }
    }

    @JvmField
    var npsStartDialog: NpsStartDialog? = null

    @JvmField
    val npsViewModel: Lazy<NpsViewModel> = viewModel()

    private val onboardingViewModel: OnboardingViewModel by viewModel()
    private val appConfig: AppConfig by inject()
    private val shopViewModel: DashboardViewModel by viewModel()

    /** Actions that the hosted screens hand up go to the first handler registered with this activity. */
    private val actionHandler by lazy {
        DashboardActionDelegate(DashboardActionHandler(this, ActionDispatchers.from(this)))
    }

    lateinit var bottomNavigationView: BottomNav
    var navigationController: NavigationController? = null

    /** The bottom menu item shown as selected; setting it selects that item. */
    var selectedBottomNav: Int
        get() = bottomNavigationView.selectedItemId
        set(value) = bottomNavigationView.selectItem(value, null)

    override fun initDashboard() {
        setContentView(R.layout.activity_main)
        bottomNavigationView = findViewById<BottomNav>(R.id.bottom_navigation)!!
        // The screen's own toolbar: help, notifications, the profile picture opens the profile (and a guest's login button the login).
        ToolbarController(findViewById(R.id.main_toolbar), this).apply {
            addActionItem(R.id.toolbar_help_item, R.drawable.ic_faq, R.string.screen_customer_support)
            addActionItem(R.id.toolbar_notification_item, R.drawable.ic_app_notification, R.string.screen_notification_details)
        }.loadProfileImage(this)
        navigationController = NavigationController(
            this, supportFragmentManager, NavigationMenuMapper(appConfig), MainNavigationCallbacks(this)
        )
        refreshNavigation()
        bottomNavigationView.setMenuClickListener(object : BottomNav.MenuClickListener {
            override fun onMenuItemSelected(item: BottomNav.BottomMenuItem, extras: Bundle?) {
                navigationController?.navigateTo(item.itemId, true, extras)
            }

            override fun getVerticalOffset(): Pair<Float, Float> = Pair(0f, 0f)
        })
        // Web views, deep links, help articles and popups that any screen's action asks for.
        ActionDispatchers.from(this).subscribe2(ActionTypeControllerDelegate.DefaultActionController(this), null)
        // A plan that is ending: reinstate opens page 21000, terminate runs it headless.
        ActionDispatchers.from(this).subscribe2(app.subscription2.SubscriptionActionHandler(this), null)
        navigateToTab(Screen.HOME)
        mainHandler.post(TaskRunnable(this, 7))
    }

    /**
     * Rebuilds the bottom menu from the controller's items, e.g. after the user type changed.
     */
    fun refreshNavigation() {
        val controller = navigationController ?: return
        val items = controller.getBottomNavItems(this)
        bottomNavigationView.menu.clear()
        for (item in items) {
            bottomNavigationView.menu.add(0, item.itemId, item.order, item.title).setIcon(item.icon)
        }
        bottomNavigationView.menuItems = items.toMutableList()
    }

    /** The app tutorial again (page 3024), from the slides that home loaded for it. */
    fun showTutorial() {
        onboardingViewModel.getData().value?.let { DispatchingObserver(this, 3).onChanged(it) }
    }

    /**
     * Reloads the home tab, whichever dashboard it shows.
     */
    fun refreshDashboard() {
        when (val home = navigationController?.homeFragment) {
            is BaseDashBoardFragment -> home.refreshDashboard(false)
            is DashboardPagerFragment -> home.onRefresh()
        }
    }

    /**
     * Dialogs are only shown while the activity is running and its state is not saved yet.
     */
    fun canShowDialog(): Boolean = isActive && !supportFragmentManager.isStateSaved

    override fun navigateToTab(screen: Screen) {
        bottomNavigationView.selectItem(navigationController?.getScreenId(screen), null)
        navigationController?.navigateTo(navigationController!!.getScreenId(screen), true, null)
    }

    override fun createFragment(pageId: Int, isEventPost: Boolean, args: Bundle?): BaseFragment? =
        openScreen(pageId, isEventPost, args)

    override fun createFragmentWithViews(
        pageId: Int, isEventPost: Boolean, args: Bundle?, sharedViews: Map<String, View>?, target: String?
    ): BaseFragment? = openScreenWithTransition(pageId, isEventPost, args, sharedViews, target)

    override fun createPageFragment(tag: Int, isEventPost: Boolean): BaseFragment? = showScreen(tag, isEventPost)

    /** A card that could not be added or updated: its error is shown. */
    override fun onCardUpdateFailure(title: String, message: String) = showErrorDialog(title, message)

    override fun openActivity(intent: Intent) {
        startActivity(intent)
    }

    /**
     * Events carry the deeplink first (as the cards, banners and dialogs send it); the second value
     * (their label) is passed on as the referrer.
     */
    override fun handleEvent(eventType: String?, eventKey: String?, bundle: Bundle?): Boolean =
        processDeeplink(eventType, eventKey, bundle)

    /** A deep link that a card or tile carries is routed like any other. */
    override fun handleDeepLink(deeplink: String?, title: String?, args: Bundle?) {
        openDeepLink(deeplink, title, args)
    }

    /** The fragment is opened as a page over the current tab, tagged with its class name. */
    override fun openNewPage(fragment: Fragment) =
        showFragment(fragment, fragment.javaClass.simpleName, 2, false)

    override fun onAction(action: Action?, bundle: Bundle?) = actionHandler.onAction(action, bundle)

    /** The dashboard's error overlay (and the badges screen after a claim) asks for the dashboard to load again. */
    override fun onRetry() = refreshDashboard()

    /** Circles Switch users' continue on the credit card warning: the activity refreshes its screens. */
    override fun onRefresh2() = refreshDashboard()

    /** The insurance cancellation's result page (50006) is opened over the current page with the given texts. */
    override fun navigateToOrderCancelSuccessScreen(args: Bundle) {
        openScreen(50006, false, args)
    }

    /** The insurance order flow is hosted here as pages: closing it leaves the result page like a back press. */
    override fun closeActivity() = onBackPressed()

    /** The app tutorial shown on start has ended; it has dismissed itself and nothing here waits on it. */
    override fun onFinished() {}

    /** The opt-in promotion (page 40000) was taken: the promotion's banner is loaded again. */
    override fun onOptInConfirmed() = shopViewModel.fetch()

    /** "Not now" on the opt-in promotion closes it. */
    override fun onOptInCancelled() {
        (supportFragmentManager.findFragmentByTag("OptInDialog") as? DialogFragment)?.dismiss()
    }
}
