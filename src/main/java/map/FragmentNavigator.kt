package map

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.events2.EventHandler
import com.alsabex.selfcare.ui.fragment.BaseFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.analytics2.IActionTypeController
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.faq.view.ArticleHtmlFragment
import com.alsabex.selfcare.v2.faq.view.SectionsFragment
import com.alsabex.selfcare.v2.sphere.view.ekyc.form.SphereCardOrderFragmentV2
import com.alsabex.selfcare.v2.reportnetworkissues.model.RalreTorResults
import help.center.OtherItemsItem
import help.center.SectionsListDataHolder
import help.faq.Category

/**
 * Builds fragments by page id; the create methods may return null when no fragment is made.
 */
interface FragmentNavigator : EventHandler, app.observers3.Card.CardActionListener {
    /**
     * Shared views are keyed by name for transitions toward target.
     */
    fun createFragment(pageId: Int, isEventPost: Boolean, args: Bundle?): BaseFragment?
    fun createFragmentWithViews(pageId: Int, isEventPost: Boolean, args: Bundle?, sharedViews: Map<String, View>?, target: String?): BaseFragment?
    fun createPageFragment(tag: Int, isEventPost: Boolean): BaseFragment?
    fun openActivity(intent: Intent)

    /** Opens the third-party software licences page, page id 3022. */
    fun gotoThirdParty() {
        createPageFragment(3022, false)
    }

    /** Opens the help centre's contact-us page, page id 20001. */
    fun openContactUs() {
        createPageFragment(20001, false)
    }

    /** Opens the help centre's article search, page id 2053. */
    fun openSearch() {
        createPageFragment(2053, false)
    }

    /** Opens a dashboard page (1001 is the main dashboard); clearStack drops the screens above it. */
    fun gotoDashboard(pageId: Int, clearStack: Boolean) {
        createPageFragment(pageId, clearStack)
    }

    /** Opens a FAQ category's sections in the help centre's container. */
    fun openCategory(category: Category) {
        openHelpFragment(SectionsFragment().apply { arguments = Bundle().apply { putLong("category_id", category.id) } }, "SectionsFragment")
    }

    /** Opens the article of a section's article row. */
    fun openSection(item: SectionsListDataHolder) {
        openHelpFragment(ArticleHtmlFragment().apply {
            arguments = Bundle().apply {
                item.zdArticle?.let { putLong("article_id", it.id); putParcelable("article_detail_key", it) }
            }
        }, "ArticleHtmlFragment")
    }

    /** A contact channel of the contact-us list runs its action through the host. */
    fun openContactChannel(item: OtherItemsItem) {
        (this as? IActionTypeController)?.onAction(item.action)
    }

    /** Moves the host's navigation graph (its primary navigation fragment) to the destination or action of this id. */
    fun navigate(destinationId: Int) {
        (this as? FragmentActivity)?.supportFragmentManager?.primaryNavigationFragment?.let {
            androidx.navigation.fragment.NavHostFragment.findNavController(it).navigate(destinationId)
        }
    }

    /** As navigate(destinationId), handing the destination its arguments. */
    fun navigate(destinationId: Int, args: Bundle?) {
        (this as? FragmentActivity)?.supportFragmentManager?.primaryNavigationFragment?.let {
            androidx.navigation.fragment.NavHostFragment.findNavController(it).navigate(destinationId, args)
        }
    }

    /** Opens the screen with the page id: by default creates it and shows it over the current one. */
    fun openFragment(pageId: Int, isEventPost: Boolean, args: Bundle?): BaseFragment? =
        createFragment(pageId, isEventPost, args)?.also { dispatchFragment(it, true) }

    /**
     * Shows the fragment over the current screen, tagged with its class name; with addToBackStack,
     * back returns to the screen below.
     */
    fun dispatchFragment(fragment: Fragment, addToBackStack: Boolean) {
        (this as? FragmentActivity)?.supportFragmentManager?.beginTransaction()?.apply {
            val tag = fragment.javaClass.simpleName
            add(R.id.help_root_container, fragment, tag)
            if (addToBackStack) addToBackStack(tag)
        }?.commit()
    }

    /**
     * Shows the fragment in place of the current screen, on the back stack under the tag (its class
     * name when null). Left out, the tag is the dashboard's, which BackStackChangeListener looks up:
     * the one caller that omits it (TelleLinFragment) shows the dashboard.
     */
    fun replaceFragment(fragment: Fragment, tag: String? = "fragment_dashboard_tag") {
        val name = tag ?: fragment.javaClass.simpleName
        (this as? FragmentActivity)?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.help_root_container, fragment, name)
            ?.addToBackStack(name)
            ?.commit()
    }

    /**
     * Sends the network-issue report (coverage, signal, network) to customer support: an e-mail app
     * is offered with the support address (the one kept under "support_details", else the app's
     * own) and the formatted report as its text. A null report sends nothing.
     */
    fun navigateToReportCoveralSignalNetwork(results: RalreTorResults?) {
        val activity = this as? Activity ?: return
        if (results == null) return
        val address = activity.getSharedPreferences("support_details", Context.MODE_PRIVATE).getString("email", null)
            ?.takeIf { it.isNotBlank() } ?: activity.getString(R.string.customer_support_email)
        val intent = Intent(Intent.ACTION_SENDTO).setData(Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
            .putExtra(Intent.EXTRA_SUBJECT, "Acme Mobile Network Issue")
            .putExtra(Intent.EXTRA_TEXT, results.formatReport())
        openActivity(Intent.createChooser(intent, activity.getString(R.string.send_email)))
    }

    /**
     * Shows the fragment, handed args when given, in place of the screen on top (in that screen's
     * container, else the help centre's), on the back stack under its class name.
     */
    fun openFragment(fragment: Fragment, args: Bundle?) {
        args?.let { fragment.arguments = it }
        val fm = (this as? FragmentActivity)?.supportFragmentManager ?: return
        val containerId = fm.fragments.lastOrNull { it.id != 0 }?.id ?: R.id.help_root_container
        val tag = fragment.javaClass.simpleName
        fm.beginTransaction().replace(containerId, fragment, tag).addToBackStack(tag).commit()
    }

    /** Starts the card order form (page 12017) as a lost-card replacement. */
    fun navigateStartReplacement() {
        createFragment(12017, false, Bundle().apply {
            putInt("order_type_code", SphereCardOrderFragmentV2.OrderType.LOST_CARD.ordinal)
        })
    }

    /** Adds the fragment over the help centre's screens, on the back stack under its tag. */
    fun openHelpFragment(fragment: Fragment, tag: String) {
        (this as? FragmentActivity)?.supportFragmentManager?.beginTransaction()
            ?.add(R.id.help_root_container, fragment, tag)
            ?.addToBackStack(tag)
            ?.commit()
    }
}
