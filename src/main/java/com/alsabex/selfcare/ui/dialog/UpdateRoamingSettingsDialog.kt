/*
 * Shows a roaming-settings dialog on top of InfoDialogActivity, sized to 90% of the screen width.
 * onCreate takes a (pending, label) pair from loadRoamingSettings, which clears the stored label
 * and pending flag and returns (false, ""). The pair sets the layout, the status colour and the
 * message text. It then wires the row, action and confirm views to listeners, handing the pending
 * flag to the roaming listeners. Between onStart and onStop, customizeListener is registered with
 * the login cache provider; a successful customization reloads the settings and, if finishWhenDone
 * is set, closes the dialog. runOrConfirm either runs an action or shows a processing prompt.
 */
package com.alsabex.selfcare.ui.dialog

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.animation.DialogHelper
import app.animation.ViewUtils
import app.config3.InternalOperationResult
import app.dashboard.callback.DashboardListener
import app.payment.prefs.UserGuide
import app.prefs2.PreferenceStore
import app.ui.click.ActionClickListener
import com.alsabex.selfcare.AmApplication
import com.alsabex.selfcare.data.model.CustomizeDataModel
import com.alsabex.selfcare.id.R
import selfcare.dialog.support.NoOpRunnable
import selfcare.dialog.support.RoamingSettingsDisableListener
import selfcare.dialog.support.RoamingSettingsEnableListener
import ui.dialog.InfoDialogActivity

class UpdateRoamingSettingsDialog : InfoDialogActivity() {

    companion object {
        const val emptyCode = 0
    }

    /**
     * Read only by customizeListener: when true, a successful customization closes the dialog.
     */
    @JvmField var finishWhenDone = false
    @JvmField val disposables = io.reactivex.disposables.CompositeDisposable()
    private lateinit var itemHolder: ItemHolder
    private lateinit var settingAddonItemHolder: SettingAddonItemHolder


    /**
     * Every id is looked up from the activity's content view, so each must exist in the inflated
     * layout, or findViewById returns null into a non-null property.
     */
    class ItemHolder(view: View) {
        val rootView: View = view.findViewById(R.id.cc_dialog_update_roaming_settings_roaming)
        val messageText: TextView = view.findViewById(R.id.cc_dialog_update_roaming_settings_text)
        val actionButton: TextView = view.findViewById(R.id.cc_dialog_update_roaming_settings_button)
        val confirmButton: TextView = view.findViewById(R.id.cc_dialog_update_roaming_settings_confirm_button)
    }
    /**
     * Built from ItemHolder's roaming row, so these ids must sit inside that row and not elsewhere
     * in the dialog.
     */
    class SettingAddonItemHolder(view: View) {
        val rootView: View = view
        val topLayout: RelativeLayout = view.findViewById(R.id.top_layout)
        val newBadge: TextView = view.findViewById(R.id.addon_new_badge)
        val shortDescription: TextView = view.findViewById(R.id.addon_short_description)
        private val addonDetailsLayout: LinearLayout = view.findViewById(R.id.addon_detals_layout)
        private val descriptionLayout: LinearLayout = view.findViewById(R.id.description_layout)
        val plusGroupLayout: RelativeLayout = view.findViewById(R.id.plus_group_layout)
        val activePlusTitle: TextView = view.findViewById(R.id.active_plus_title)
        val activeDescription: TextView = view.findViewById(R.id.active_description)
    }

    override fun getDialogTitle(): String {
        return getString(R.string.whatsapp_update_roaming_title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Handler()
        val view = findViewById<View>(android.R.id.content)
        itemHolder = ItemHolder(view)
        settingAddonItemHolder = SettingAddonItemHolder(itemHolder.rootView)
        settingAddonItemHolder.newBadge.visibility = View.GONE
        settingAddonItemHolder.plusGroupLayout.visibility = View.VISIBLE
        settingAddonItemHolder.shortDescription.visibility = View.GONE

        val screenwidth = ViewUtils.getScreenWidth(this)
        // Multiplies before dividing so integer math keeps precision: 1080 * 90 / 100 = 972,
        // whereas 1080 / 100 * 90 would give 900.
        val width = screenwidth * 90 / 100
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        val (roamingActivePending, currentRoamingSetting) = loadRoamingSettings()
        // initialize layout params
        val rr = settingAddonItemHolder.topLayout.layoutParams as RelativeLayout.LayoutParams
        // When pending, the row grows to 80dp, the top block gets an 8dp top margin, and the
        // description is limited to 120dp wide and two lines.
        if (roamingActivePending) {
            val rrroot = itemHolder.rootView.layoutParams
            // Converts dp to pixels; at density 2.75, 80dp becomes 220px.
            rrroot.height = (ViewUtils.getDensity() * 80).toInt()
            itemHolder.rootView.layoutParams = rrroot

            rr.setMargins(rr.leftMargin, (ViewUtils.getDensity() * 8).toInt(), rr.rightMargin, rr.bottomMargin)
            val lp = settingAddonItemHolder.activeDescription.layoutParams
            lp.width = (ViewUtils.getDensity() * 120).toInt()
            settingAddonItemHolder.activeDescription.layoutParams = lp
            settingAddonItemHolder.activeDescription.maxLines = 2
        } else {
            // When not pending, the top block is centred vertically in its parent instead.
            rr.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)
        }
        // Assigning the params back applies the margin or rule change that was made in place on
        // rr.
        settingAddonItemHolder.topLayout.layoutParams = rr

        // show roaming status instead of short description
        settingAddonItemHolder.activePlusTitle.text = currentRoamingSetting
        // adapt coloring in case of pending
        val color = if (roamingActivePending) R.color.shadow_color else R.color.blue
        // Grey (shadow_color) marks a pending setting, and blue an active one.
        settingAddonItemHolder.activePlusTitle.setTextColor(resources.getColor(color))
        // activation pending label
        settingAddonItemHolder.activeDescription.visibility = if (roamingActivePending) View.VISIBLE else View.GONE
        // The pending text is always set; only the visibility above decides whether it shows.
        settingAddonItemHolder.activeDescription.setText(R.string.sub_addon_activation_pending)
        settingAddonItemHolder.activeDescription.setTextColor(resources.getColor(R.color.red))

        // Checks run in order, all ignoring case: "OFF" takes the off text, "Data + Voice" takes
        // the data text, and anything else, including "", takes the voice/SMS text.
        val text: String = when {
            currentRoamingSetting.equals("off", ignoreCase = true) -> getString(R.string.whatsapp_update_roaming_text_off)
            currentRoamingSetting.contains("data", ignoreCase = true) -> getString(R.string.whatsapp_update_roaming_text_data_voice_sms)
            else -> getString(R.string.whatsapp_update_roaming_text_voice_sms)
        }

        // Both roaming listeners get the pending flag, so their behaviour can depend on whether a
        // change is still pending.
        settingAddonItemHolder.rootView.setOnClickListener(RoamingSettingsEnableListener(this, roamingActivePending))
        itemHolder.messageText.text = text
        itemHolder.actionButton.setOnClickListener(ActionClickListener(this, 4))
        itemHolder.confirmButton.setOnClickListener(RoamingSettingsDisableListener(this, roamingActivePending))
    }

    fun loadRoamingSettings(): Pair<Boolean, String> {
        // Stores through UserGuide as the PreferenceStore implementation.
        val prefs: PreferenceStore = UserGuide(this)
        // clear new roaming status
        prefs.putString("roaming_setting_label", "", false)

        prefs.putBoolean("roaming_setting_active_pending", false)
        return Pair(false, "")
    }

    override fun getLayoutRes(): Int {
        return R.layout.cc_dialog_update_roaming_settings
    }

    override fun shouldShowCloseButton(): Boolean {
        return false
    }

    /**
     * When skipConfirmation is false, action runs and must not be null, or !! throws. When it is
     * true, only the processing prompt shows and action is not run.
     */
    fun runOrConfirm(skipConfirmation: Boolean, action: Runnable?) {
        if (!skipConfirmation) {
            action!!.run()
        } else {
            val message = getString(R.string.roaming_processing_request_body)
            // The positive button's callback is a NoOpRunnable, so confirming just dismisses the
            // prompt.
            val confirmationPrompt = DialogHelper.buildDialogWithCallbacks(this, this.getString(R.string.roaming_processing_request_title), message, NoOpRunnable(), null, this.getString(R.string.roaming_processing_request_positive_button), null)
            confirmationPrompt.show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes only when the set holds something and has not been disposed yet.
        if (disposables.size() > 0) {
            if (!disposables.isDisposed()) {
                disposables.dispose()
            }
        }
    }

    /**
     * Kept in a field so that onStop removes the same instance that onStart added.
     */
    private val customizeListener = object : DashboardListener.DashboardListenerAdapter() {
        override fun showCustomization(result: InternalOperationResult?, data: CustomizeDataModel?) {
            // Acts only on a successful result with non-null data; a null result or a failure is
            // ignored.
            if (result?.success == true && data != null) {
                // The returned pair is ignored here; the call only resets the stored label and
                // pending flag.
                loadRoamingSettings()
                if (finishWhenDone) {
                    finish()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val cache = AmApplication.AppAccessors.getInstance().getAppCache()

        val manager = cache.loginApi

        // Registered while the dialog is visible, so customization callbacks arrive only between
        // onStart and onStop.
        manager.cacheProvider.addController(customizeListener)
    }

    override fun onStop() {
        super.onStop()
        val cache = AmApplication.AppAccessors.getInstance().getAppCache()

        val manager = cache.loginApi

        // Removes the listener added in onStart so the cache provider no longer calls into this
        // stopped activity.
        manager.cacheProvider.removeController(customizeListener)
        // Runs when the dialog stops; whether this ends work started while visible depends on
        // CompositeDisposable.
        disposables.clear()
    }
}
