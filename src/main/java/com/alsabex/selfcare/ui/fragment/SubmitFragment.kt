/*
 * Runs the billing address form. onCreateView fills the fields from the profile in the arguments,
 * or else from a fetched profile. The submit button validates the form and disables itself, and
 * submit() sends the trimmed fields through profileApi on an io thread, with the results handled
 * on the main thread. The dispatcher classes given this fragment and a case number carry out the
 * later steps. Both subscriptions share disposables, and profileListener stays registered until
 * the first profile result or until the view is destroyed.
 */
package com.alsabex.selfcare.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.animation.ViewUtils
import app.callbacks4.ActionRunnable
import app.callbacks4.ViewStateRunnable
import app.callbacks5.DeferredTaskRunnable
import app.config3.InternalOperationResult
import app.dashboard.callback.DashboardListener
import app.dashboard.observers.CallbackDispatcher
import com.alsabex.api.model.account.AddressModel
import com.alsabex.api.model.account.UserProfileModel
import com.alsabex.selfcare.data.model.ProfileDataModel
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.dialog.CustomDialog
import com.alsabex.selfcare.ui.dialog.DialogLauncher
import insurance2.AddressFormViews
import insurance2.SubmitEditorActionListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.inject
import profile.ProfileApi
import profile2.SetBillingAddressRequest
import java.util.UUID
import app.callbacks5.TaskRunnable as EnableSubmitRunnable
import app.core.di.TaskRunnable as SuccessRunnable

/**
 * The billing address form (page 2005, deeplink "settings/updatebillingaddress"): postcode and street
 * are required; the address is sent to the profile billing-address call, and on success a message is
 * shown and confirming it goes back.
 */
class SubmitFragment : BaseFragment(), AddressFormViews.AddressFormListener {

    /**
     * Set in onCreateView; reading it, or binding, before then throws.
     */
    lateinit var formViews: AddressFormViews

    /** The form's views under the name the request callbacks read them by. */
    val binding: AddressFormViews get() = formViews

    lateinit var submitButton: Button
    lateinit var successMsg: TextView

    private val profileApi: ProfileApi by inject()
    /**
     * Holds the profile fetch and the submit call; clear() in onDestroyView disposes them but
     * leaves the container usable for the next view.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_billing_address, container, false)
        formViews = AddressFormViews(root, this)
        submitButton = root.findViewById(R.id.submit_button)
        successMsg = root.findViewById(R.id.success_msg)
        formViews.unitInput.setOnEditorActionListener(SubmitEditorActionListener(formViews))
        submitButton.setOnClickListener {
            hideKeyboard()
            submitForm()
        }
        // The form starts from the profile's address: the profile handed in, else the one the app fetches.
        val profile = arguments?.getSerializable("profile_model_key") as UserProfileModel?
        if (profile != null) fill(profile.address) else {
            // The listener is attached before the fetch starts, so the fetched profile has
            // somewhere to go.
            component.loginApi.cacheProvider.attachController(profileListener, mainHandler)
            disposables.add(component.accountApi.authProvider.fetchProfile())
        }
        return root
    }

    /**
     * Built when the fragment is constructed, so onCreateView can attach it. It detaches itself on
     * the first result, so a later profile update cannot overwrite what the user typed. A failed
     * result or a missing address leaves the fields as they are.
     */
    private val profileListener = object : DashboardListener.DashboardListenerAdapter() {
        override fun showProfile(result: InternalOperationResult, model: ProfileDataModel?) {
            component.loginApi.cacheProvider.removeController(this)
            if (result.success) fill(model?.userProfileModel?.address)
        }
    }

    /** The address's block, street, floor, unit and postcode in their fields. */
    private fun fill(address: AddressModel?) {
        address ?: return
        formViews.blockInput.setText(address.hseBlkTower)
        formViews.streetInput.setText(address.streetBuildingName)
        formViews.floorInput.setText(address.floorNo)
        formViews.unitInput.setText(address.unitNo)
        formViews.postcodeInput.setText(address.zipCode)
    }

    fun hideKeyboard() {
        view?.findFocus()?.let { ViewUtils.hideKeyboard(it) }
    }

    /** Checks the required fields and, when both are filled, sends the form once. */
    fun submitForm() {
        // Both fields are validated before either result is checked, so the street is checked even
        // when the postcode fails.
        val postalValid = formViews.validateField(formViews.postalLayout, formViews.postcodeInput)
        val streetValid = formViews.validateField(formViews.streetLayout, formViews.streetInput)
        if (!postalValid || !streetValid) return
        // Disabled so a second tap cannot send again; both outcomes of submit() post case 6.
        submitButton.isEnabled = false
        // Posted so the keyboard has closed before the progress shows.
        mainHandler.post(DeferredTaskRunnable(this, 4))
    }

    /**
     * Each call builds a new request with a fresh random UUID; values are trimmed, so " 12A "
     * becomes "12A", and the unused fields stay null.
     */
    fun submit() {
        val request = SetBillingAddressRequest(
                formViews.blockInput.text.toString().trim(),
                formViews.streetInput.text.toString().trim(),
                formViews.floorInput.text.toString().trim(),
                formViews.unitInput.text.toString().trim(),
                formViews.postcodeInput.text.toString().trim(),
                null, null, null, null,
                UUID.randomUUID().toString(),
                null)
        // The call runs on an io thread and the callbacks run on the main thread, where they touch
        // views; doFinally's case 1 runs after success, after error or on disposal.
        disposables.add(profileApi.setBillingAddress(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(CallbackDispatcher<Disposable>(this, 3))
                .doFinally(ViewStateRunnable(this, 1))
                .subscribe({
                    mainHandler.post(EnableSubmitRunnable(this, 6))
                    successMsg.text = getString(R.string.billing_address_updated)
                    mainHandler.post(SuccessRunnable(this, 2))
                }, {
                    mainHandler.post(EnableSubmitRunnable(this, 6))
                    // A detached fragment has no context, so the error dialog is skipped.
                    val context = context ?: return@subscribe
                    DialogLauncher.showErrorDialog(context, getString(R.string.dialog_error_message_unknown))
                }))
    }

    /** Shows text under the form; with close set, a dialog with it goes back when confirmed. */
    fun showSuccessMsg(text: CharSequence?, close: Boolean?) {
        successMsg.text = text
        successMsg.visibility = View.VISIBLE
        // The text is shown even when detached. The dialog needs a context and close set to
        // exactly true, so a null close counts as false.
        val context = context ?: return
        if (close == true) {
            with(CustomDialog.DialogConfig()) {
                title = getString(R.string.billing_address_title)
                setMessage(text?.toString())
                primaryAction = ActionRunnable(this@SubmitFragment, 2)
                launch(context)
            }
        }
    }

    override fun onDestroyView() {
        // Removed here too in case no profile result arrived, and the subscriptions are cleared
        // before the view goes so their callbacks stop.
        component.loginApi.cacheProvider.removeController(profileListener)
        disposables.clear()
        super.onDestroyView()
    }

    override fun getToolbarTitle(): String = getString(R.string.billing_address_title)

    override fun getScreenName(): String = TAG

    override fun getStartupMessage(): String = TAG

    companion object {
        @JvmField
        val TAG: String = "SubmitFragment"

        const val TAG_BILLING = "SubmitFragment"
    }
}
