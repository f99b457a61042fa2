/*
 * Shows a promo code entry screen as a list holding a promo code card, prefilling the code from
 * the fragment arguments and passing validation results back to the card. onCreateView builds the
 * layout, stores any passed code and adds one to a launch counter in shared preferences. When the
 * fragment is added, it also creates the card container with that code and attaches it to the
 * list. While the fragment is started, resultListener is registered with the login cache provider.
 * A valid code schedules PromoAppliedRunnable, and any failure marks the card invalid and shows an
 * error dialog.
 */
package com.alsabex.selfcare.ui.fragment

import action.model.ActionItem
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapters.BaseActivityResultFragment
import app.adapters.PromoAppliedRunnable
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.instrumentation.clevertap.ClevertapUtils
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.bonus.PromoCard.PromoCardListener
import com.alsabex.selfcare.ui.bonus.PromoCodeCardContainer
import com.alsabex.selfcare.ui.dialog.action.CommonActionDialog
import app.api2.ServiceController
import app.callbacks.PromoCodeEvent
import app.home2.ItemAdapter
import app.home2.HomeViewHolder
import images.ImageLoader
import app.glide.ImageRequestManager
import app.dashboard.callback.DashboardListener.DashboardListenerAdapter
import logging.Logger2
import account.PromoCodeResult
import app.config3.InternalOperationResult
import app.instrumentation.ClickStreamTracker
import app.animation.DialogHelper
import app.animation.ViewUtils
import app.observers.WidgetHost

class ApplyPromoCodeFragment : BaseActivityResultFragment(), CommonActionDialog.ActionDialogListener, WidgetHost {

    /**
     * Cleared in onStop so it can be reused after a restart, and disposed in onDestroyView, after
     * which RxJava disposes anything later added to it at once.
     */
    @JvmField val disposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()
    private var cardContainer: PromoCodeCardContainer? = null
    private var layout: PromoCodeLayout? = null
    /**
     * Holds the code read from the arguments, because the card container may not exist yet when
     * the arguments are read.
     */
    private var promoCode: String? = null
    private var component2: ServiceController? = null
    private val promoListener: PromoCardListener = PromoCodeEvent(this)

    /**
     * Copies the promo_code_input string into promoCode and, if the card container exists, into
     * the container and its card. A null bundle or an empty or missing code changes nothing, so
     * any earlier code stays in place.
     */
    private fun applyPromoCodeFromBundle(b: Bundle?) {
        if (b != null) {
            val code = b.getString("promo_code_input")
            if (!TextUtils.isEmpty(code)) {
                promoCode = code
                cardContainer?.let {
                    it.promoCode = code ?: ""
                    it.promoCodeCard?.setPromoCode(it.promoCode)
                }
            }
        }
    }

    override fun isVisibleToUser() = userVisibleHint

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_base_layout, container, false)
        layout = PromoCodeLayout(view, ImageLoader.with(this))

        // Runs before cardContainer is created below, so on first creation it only sets promoCode,
        // which the container constructor then receives.
        applyPromoCodeFromBundle(arguments)

        setSoftInputAdjust()

        layout!!.apply {
            addListHeaderFooter(inflater)
            listView.animateOnLayout = true
        }

        component2 = component.accountApi.storageProvider

        if (isAdded) {
            //increase bonus launch count
            val ctx = appContext.applicationContext
            androidx.lifecycle.MutableLiveData<Any>()
            // Reads the stored count and adds one: with no stored value it writes 1, and with 2
            // stored it writes 3.
            val launchCount = ctx.getSharedPreferences("user_guide", Context.MODE_PRIVATE)
                .getInt("bonus_launch_count", 0) + 1
            val editor = ctx.getSharedPreferences("user_guide", Context.MODE_PRIVATE).edit()
            editor.putInt("bonus_launch_count", launchCount)
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background.
            editor.apply()
            Logger2.tag("LocalSharedPreferences")
                .debug("saveString: mPrefName=user_guide, key=bonus_launch_count, value=$launchCount")

            // An empty string is passed when no code came in the arguments.
            cardContainer = PromoCodeCardContainer(appContext, promoListener, promoCode ?: "")
                .apply {
                    attachToListView(layout!!.listView)
                }

            layout!!.listView.adapter = PromoCodeListAdapter(activity)
        }

        // rootView is returned even when the fragment is not added, and in that case no card or
        // adapter was set up.
        return layout!!.rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides the keyboard for the code input and detaches its text watcher. This is skipped
        // when the container was never created.
        cardContainer?.let {
            it.promoCodeCard?.apply {
                ViewUtils.hideKeyboard(holder2.promoCodeInput)
                holder2.promoCodeInput.removeTextChangedListener(holder2.textWatcher)
            }
        }
        component.accountApi.networkProvider.apply { setVisible(false) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.dispose()
    }

    override fun onStart() {
        super.onStart()
        // Registered here and removed in onStop, so validation results reach this screen only
        // while it is started.
        component.loginApi.cacheProvider.attachController(resultListener, mainHandler)
    }

    override fun onStop() {
        super.onStop()
        disposables.clear()
        component.loginApi.cacheProvider.removeController(resultListener)
    }

    inner class PromoCodeLayout(view: View, iLoader: ImageRequestManager) : HomeViewHolder(view, iLoader)

    inner class PromoCodeListAdapter(context: Context?) : ItemAdapter(context)

    override fun getScreenName(): String
        = TAG

    override fun getToolbarTitle(): String = getString(R.string.screen_apply_code)

    private val resultListener = object : DashboardListenerAdapter() {
        override fun showSubscription(result: InternalOperationResult, ss2: PromoCodeResult?) {
            // Turned off for every result, whether it succeeded or failed.
            component.accountApi.networkProvider.setVisible(false)
            if (result.success) {
                // A successful result with a null PromoCodeResult leaves the card untouched.
                ss2?.let {
                    if (it.isCodeValid) {
                        // Runs 400 ms after a valid code, while the card is told the result
                        // immediately below.
                        mainHandler.postDelayed(PromoAppliedRunnable(this@ApplyPromoCodeFragment, it), 400)
                    }
                    cardContainer?.promoCodeCard?.onValidationResult(it.isCodeValid)
                }
            } else {
                val isPromoInvalid = result.exception?.errorCode == 71
                // Every failure is reported to the card as an invalid code.
                cardContainer?.promoCodeCard?.onValidationResult(false)
                val hostActivity = activity
                // The error dialog is shown only while the host activity exists and is not
                // finishing.
                if (hostActivity != null && !hostActivity.isFinishing) {
                    DialogHelper.buildErrorDialogFromException(hostActivity, result.exception).show()
                }
            }
        }
    }

    override fun showDetail(promoRedemptionDetails: ActionItem) {}

    /**
     * Hides the keyboard for the code input before going back.
     */
    override fun onBeforeBack() {
        cardContainer?.let {
            it.promoCodeCard?.apply { ViewUtils.hideKeyboard(holder2.promoCodeInput) }
        }
    }

    /**
     * Re-applies the code from params on return, which also updates the card when the container
     * exists.
     */
    override fun onBackNavigated() {
        applyPromoCodeFromBundle(params)
    }

    override fun getSpanCount() = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ClevertapUtils.trackEvent(R.string.ct_events_promocode_viewed, null)
        ClickStreamTracker.track("02cc5a6e-b06c-11ea-b3de-0242ac130004",
            ViewIdentifierType.applyCode,
            null,
            UserAction.viewLoaded,
            null)
    }

    override fun onAction() {}

    override fun getLifecycle2(): androidx.lifecycle.LifecycleOwner = this

    companion object {
        val TAG = ApplyPromoCodeFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(b: Bundle?) =
            ApplyPromoCodeFragment().apply {
                arguments = b
            }
    }

    override fun getStartupMessage() = "Bonus"
}
