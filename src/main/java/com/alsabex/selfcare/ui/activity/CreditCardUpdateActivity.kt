/*
 * Hosts the credit-card update flow in one container, starting with the warning fragment and
 * switching to the update form by page id. Each fragment is added to root_container and pushed on
 * the back stack under its tag, optionally after clearing the stack. The update fragment reports
 * results through the HostListener callbacks. Those callbacks act only through the static
 * DialogHolder instance captured in onCreate, posting work to the holder's dialog handler after a
 * 300 ms delay.
 */
package com.alsabex.selfcare.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.dialog.action.CommonActionDialog
import com.alsabex.selfcare.ui.dialog.action.ShowDialogTask
import com.alsabex.selfcare.ui.fragment.BaseFragment
import com.alsabex.selfcare.ui.fragment.CreditCardWarningFragment
import com.alsabex.selfcare.ui.fragment.UpdateCreditCardFragment
import ui.dialog.DialogContent
import app.animation.ViewUtils
import logging.Logger2.DEFAULT as ErrorLogger
import map.FragmentNavigator
import app.util.ActivityUtils

/**
 * Pages are chosen by numeric id through FragmentNavigator; results come back from
 * UpdateCreditCardFragment through HostListener.
 */
class CreditCardUpdateActivity: BaseFragmentActivity(), FragmentNavigator, UpdateCreditCardFragment.HostListener {
    private var dialogHolder: DialogHolder? = null
    /**
     * Compared with the animType argument in showFragment; only this value turns on the slide
     * animations.
     */
    private val animationType = 2

    /**
     * Maps page id 2004 to the warning fragment and 2003 to the update form, passing
     * additionalData along as arguments. Any other id shows nothing and returns null.
     */
    override fun createFragment(pageId: Int, clearBackStack: Boolean, additionalData: Bundle?): BaseFragment? {
        var fragment: BaseFragment? = null
        when (pageId) {
            2004 -> {
                fragment = CreditCardWarningFragment.newInstance(false, additionalData)
                showFragment(fragment, CreditCardWarningFragment.TAG, animationType, clearBackStack)
            }
            2003 -> {
                fragment = UpdateCreditCardFragment()
                fragment.setArguments(additionalData)
                showFragment(fragment, UpdateCreditCardFragment.TAG, animationType, clearBackStack)
            }
        }
        return fragment
    }

    override fun createFragmentWithViews(pageId: Int, clearBackStack: Boolean, additionalData: Bundle?, viewMap: Map<String, View>?, fragmentTag: String?): BaseFragment? {
        return createFragment(pageId, clearBackStack, additionalData)
    }

    /**
     * Does nothing when the fragment with this tag already exists and its userVisibleHint is set.
     * Otherwise it optionally empties the back stack, then adds the fragment on top of whatever is
     * already in root_container without replacing it. The fragment must be non-null when a
     * transaction is made, or the !! throws.
     */
    fun showFragment(fragment: Fragment?, tag: String, animType: Int, removePopTransaction: Boolean) {
        val currentFragment = supportFragmentManager.findFragmentByTag(tag)
        if (currentFragment != null && currentFragment.userVisibleHint) { /*
            The requested fragment is already in front; nothing to show. */
        } else {
            if (removePopTransaction) { //clear up back stack
                // The count is read once before popping, so the loop runs once per entry present
                // at the start; a failing pop is printed and the loop moves on.
                val backCount = supportFragmentManager.backStackEntryCount
                for (i in 0 until backCount) {
                    try {
                        supportFragmentManager.popBackStackImmediate()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // Skips the commit while the activity is finishing or destroyed.
            if (!ActivityUtils.isFinishingOrDestroyed(this)) {
                val transaction = supportFragmentManager.beginTransaction()
                if (animType == animationType) {
                    transaction.setCustomAnimations(R.anim.gla_slide_in_left_to_right_delay_150, R.anim.gla_slide_out_left_to_right_delay_150, 0, R.anim.gla_slide_out_left_to_right_delay_150)
                }
                transaction.add(R.id.root_container, fragment!!, tag)
                transaction.addToBackStack(tag)
                transaction.commit()
                // Blocks UI animations for 300 ms, the same window used by the fragment transition
                // animations.
                ViewUtils.lockUiAnimation(300)
            }
        }
    }

    /**
     * Back never pops the fragment back stack: if any visible BaseFragment is in legacy mode the
     * press is swallowed, otherwise the whole activity finishes after locking animations for 500
     * ms. Any exception is printed and the press is dropped.
     */
    override fun onBackPressed() {
        try {
            val visibleFragments = HashSet<Fragment>()
            if (supportFragmentManager.fragments != null) {
                for (fragment in supportFragmentManager.fragments) {
                    if (fragment != null && fragment.isVisible) {
                        visibleFragments.add(fragment)
                    }
                }
            }
            //trap back pressed event for legacy mode fragments
            for (visibleFragment in visibleFragments) {
                if (visibleFragment is BaseFragment) {
                    val baseFragment = visibleFragment as BaseFragment?
                    if (baseFragment!!.isLegacyMode()) {
                        return
                    }
                }
            }
            ViewUtils.lockUiAnimation(500)
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_singlepane_empty)

        // The holder is read once here, so a DialogHolder.instance assigned later is not seen by
        // the result callbacks.
        dialogHolder = DialogHolder.instance
        // Only a fresh start adds the first fragment; after recreation the fragment manager
        // restores the existing stack.
        if (savedInstanceState == null) {
            val bundle = Bundle()
            // Amount and id are forwarded only when "id" is present; a missing amount becomes 0.0,
            // and without an id the warning fragment gets an empty bundle.
            if (intent.hasExtra("id")) {
                val amount = intent.getDoubleExtra("amount", 0.0)
                val id = intent.getStringExtra("id")
                bundle.putDouble("amount_key", amount)
                bundle.putString("id_key", id)
                bundle.putString("screen_key", "CreditCardUpdateActivity")
            }
            showFragment(CreditCardWarningFragment.newInstance(false, bundle), CreditCardWarningFragment.TAG, animationType, false)
        }
    }

    override fun createPageFragment(pageId: Int, clearBackStack: Boolean): BaseFragment? {
        return createFragment(pageId, clearBackStack, null)
    }

    /**
     * Both result callbacks do nothing unless a DialogHolder instance with a callback exists; the
     * callback must be a CommonActionDialog.ActionDialogHolder or the cast throws.
     */
    override fun onCardUpdateFailure(title: String?, message: String?) {
        ErrorLogger.logError(title, message)
        if (dialogHolder != null) {
            val callback = dialogHolder!!.callback
            if (callback != null) {
                val dialog: CommonActionDialog = (callback as CommonActionDialog.ActionDialogHolder).dialog
                // On failure the holder's dialog runs its loadBonusRunnable after 300 ms instead
                // of showing the failure text.
                dialog.handler.postDelayed(dialog.loadBonusRunnable, 300)
            }
        }
    }

    override fun onCardUpdateSuccess(title: String?, message: String?) {
        if (dialogHolder != null) {
            val callback = dialogHolder!!.callback
            if (callback != null) {
                val holderCallback = callback as CommonActionDialog.ActionDialogHolder
                val dialog: CommonActionDialog = holderCallback.dialog
                // On success the title and message are handed to a ShowDialogTask posted on the
                // dialog's handler after 300 ms.
                dialog.handler.postDelayed(ShowDialogTask(holderCallback, title, message), 300)
            }
        }
    }

    override fun openActivity(intent: Intent) {
        startActivity(intent)
    }

    /**
     * Reports every event as unhandled.
     */
    override fun handleEvent(eventCategory: String?, eventValue: String?, intentData: Bundle?): Boolean {
        return false
    }

    interface DialogCallback

    /**
     * The static instance is the only link between this activity and the dialog that receives
     * card-update results.
     */
    class DialogHolder : DialogContent() {
        @JvmField
        var callback: DialogCallback? = null

        companion object {
            @JvmField
            var instance: DialogHolder? = null
        }
    }
}
