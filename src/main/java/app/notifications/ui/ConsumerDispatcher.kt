/*
 * Routes values from RxJava streams into UI targets as a Consumer whose kind number, fixed at
 * construction, picks one of 24 numbered branches plus a default for every other kind. Each branch
 * casts target and value to the types it expects, then writes into a view model's LiveData or
 * subject, updates a fragment's views or adapter, or starts navigation. A kind that does not match
 * its target or value type fails with an exception at the cast. Branches that set LiveData through
 * value rather than postValue must run on the main thread.
 */
package app.notifications.ui

import android.app.Activity
import android.os.Bundle
import android.view.View
import app.analytics2.IActionTypeController
import app.content.mapping.SupportViewModel
import app.listeners.TalvoTixUpdateTask
import app.orderhistory2.DelegatingViewModel
import app.parser.ActionPopupResponse
import app.promo3.OptInResponse
import app.lanberen.LanbeRenShopWidget
import app.shop.DashboardViewModel
import app.viewmodel.UiStateViewModel
import billing.BillPaymentResponse
import ef.bills.BillHistoryViewModel
import checkout.CheckoutState
import com.alsabex.api.model.account.DataScreenPageModel
import com.alsabex.api.model.common.Action
import com.alsabex.selfcare.help.HelpViewModel
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.noncircles.ui.fragment.NCLEventLikedFragment
import com.alsabex.selfcare.noncircles.ui.insurance.InsuranceProductFragment
import com.alsabex.selfcare.ui.bills.BillsViewModel
import com.alsabex.selfcare.ui.dialog.DialogLauncher
import com.alsabex.selfcare.ui.dialog.discount.model.DiscountAddonViewModel
import com.alsabex.selfcare.ui.referrals.ReferralsViewModel
import com.alsabex.selfcare.util.webview.WebViewActivity
import com.alsabex.selfcare.util.webview.WebViewFragment
import com.alsabex.selfcare.v2.faq.view.SectionsFragment
import com.alsabex.selfcare.v2.insurancev2.InsuranceV2Fragment
import com.alsabex.selfcare.v2.login.emailverif.EmailVerificationViewModel
import com.alsabex.selfcare.v2.multisim.view.MultiSimOrderSummaryFragment
import com.alsabex.selfcare.v2.nps.view.fragment.NpsEndDialog
import com.alsabex.selfcare.v2.ralnenor.view.productdescription.RalneNorOrderViewModel
import com.alsabex.selfcare.v2.shop.quiltshop.viewmodel.TelcoShopViewModel
import com.alsabex.selfcare.v2.sphere.view.ekyc.form.SphereCardOrderViewModelV2
import com.alsabex.selfcare.v2.vouchers.viewmodel.VouchersViewModel
import insurance3.InsuranceCoverage
import priveria.PriveRiaViewModel
import io.reactivex.functions.Consumer
import support.zendesk.ZendeskViewModel
import insurance.InsurancePoliciesModel
import logging.Logger
import app.login.LoginViewModel
import network.NetworkInfo
import pinreset.SpherePinResetViewModel
import help.faq.TicketChatHistory
import app.util.ActivityUtils
import webview.BasicAuthParam
import webview.WebViewConfig

// Adapter that routes consumer accept() to the correct lambda
class ConsumerDispatcher(
    val target: Any,
    val kind: Int,
) : Consumer<Any?> {
    /**
     * Runs once per emitted item; the same instance handles every item, so a branch can run many
     * times against one target.
     */
    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 feeds an error into DiscoverViewModel.errorState, the same field that
                // view model's own requests write to on failure.
                val vm = target as DiscoverViewModel
                vm.errorState.value = (value as Throwable)
            }
            1 -> {
                val vm = target as ZendeskViewModel
                vm.supportLiveData.value = (value as TicketChatHistory)
            }
            2 -> {
                val vm = target as HelpViewModel
                // The value is ignored, and postValue lets this branch run off the main thread.
                vm.progressVisibility.postValue(View.GONE)
            }
            3 -> {
                val f = target as NCLEventLikedFragment
                // The pair holds a status code and a page model; a null model is treated as a
                // failed load, and the code is then passed to the error dialog.
                val eventpageResponse: Pair<Int, DataScreenPageModel?> = value as Pair<Int, DataScreenPageModel?>
                val statusCode = eventpageResponse.first
                val screenPageModel = eventpageResponse.second
                if (screenPageModel != null) {
                    f.mViewHolder.progressLayout.visibility = View.GONE
                    // The update task is posted to the root view and runs 200 ms after the
                    // progress layout is hidden.
                    f.mViewHolder.root.postDelayed(
                        TalvoTixUpdateTask(f, screenPageModel),
                        200L
                    )
                } else {
                    val activity = f.activity
                    // The error dialog is shown only when the host is an Activity and
                    // ActivityUtils.isValid returns true for it; a non-Activity host shows
                    // nothing.
                    if (activity is Activity && ActivityUtils.isValid(activity)) f.showErrorDialog(
                        statusCode,
                        null
                    )
                }
            }
            4 -> {
                val f = target as InsuranceProductFragment
                val model = value as InsurancePoliciesModel
                // The progress view is hidden on both success and failure.
                val pg = f.progress
                if (pg != null) pg.visibility = View.GONE
                val statusCode = model.code
                // A null code counts as failure like any non-zero code: code 0 takes the success
                // branch, while a null code or a code of 500 shows the generic error dialog.
                if (statusCode == null || statusCode != 0) {
                    DialogLauncher.showErrorDialog(
                        f.requireContext(),
                        f.getString(R.string.dialog_error_message_unknown)
                    )
                    val cta = f.actionButton
                    // On failure the action button is disabled, so the user cannot go on without a
                    // policy.
                    if (cta != null) cta.isEnabled = false
                } else {
                    val policyList = model.data
                    val policies = policyList?.policies
                    // Only the first policy is shown; a null or empty policy list leaves the
                    // title, subtitle and adapter unchanged.
                    if (policies != null && !policies.isEmpty()) {
                        val policy = policies[0]
                        f.policy = policy
                        f.titleView?.text = policy.name
                        f.subTitleView?.text = policy.substitle
                        val coverages = policy.coverages
                        val adapter = f.adapter
                        val items = ArrayList<InsuranceCoverage>()
                        if (coverages != null) {
                            for (coverage in coverages) {
                                val coverageId = coverage.id
                                // Coverages without an id get a generated one
                                val itemId: Long =
                                    if (coverageId != null) coverageId.toLong() else View.generateViewId().toLong()
                                // Null titles and subtitles become empty strings, so every item
                                // has non-null text.
                                items.add(InsuranceCoverage(itemId, coverage.title ?: "", coverage.substitle ?: ""))
                            }
                        }
                        // The adapter's list is replaced wholesale and redrawn in full rather than
                        // diffed.
                        adapter.items.clear()
                        adapter.items.addAll(items)
                        adapter.notifyDataSetChanged()
                    }
                }
            }
            5 -> {
                val vm = target as BillsViewModel
                // The error is reported as the pair (true, error).
                vm.resultEvent.setValue(Pair<Boolean, Throwable>(true, value as Throwable))
                vm.spanCount.value = 8
            }
            6 -> {
                val vm = target as DiscountAddonViewModel
                val resp = value as ActionPopupResponse
                // Only status 0 posts the popup; any other status throws out of accept, and the
                // stream's subscriber handles the exception.
                if (resp.status == 0) vm.popupLiveData.postValue(resp.popup)
                else throw IllegalStateException("error")
            }
            7 -> {
                val vm = target as BillHistoryViewModel
                // The response is pushed into the view model's subject for its subscribers.
                vm.actionSubject.onNext(value as BillPaymentResponse)
            }
            8 -> {
                val vm = target as ReferralsViewModel
                // The unchecked cast accepts a null list, which is stored as is.
                vm.referralList.value = value as List<Nothing>?
            }
            9 -> {
                val receiver = target as NetworkInfo
                // The error is wrapped in an Error view state before it is shown.
                receiver.showData(NetworkInfo.ViewState.Error(value as Throwable))
            }
            10 -> {
                val vm = target as PriveRiaViewModel
                // A null value leaves state null here and fails later at state!!.
                val state = value as CheckoutState?
                if (state?.user?.address?.addressLine1 == null) {
                    val address = state?.user?.address
                    // When the first address line is missing, the second moves up. With line1 null
                    // and line2 "X", the result is line1 "X", line2 null. With line1 "A" and line2
                    // "B", line1 stays "A" and line2 is cleared.
                    if (address != null) address.addressLine1 = state?.user?.address?.addressLine2
                }
                val address = state?.user?.address
                if (address != null) address.addressLine2 = null
                // A null deliverySlots becomes an empty list.
                vm.familyPlans = state!!.deliverySlots ?: emptyList()
                vm.selectedUnlimitedPlan = state.selectedPlanId
                vm.loggedInParentPlan = state.user?.address
                vm.state.value =
                    UiStateViewModel.UiState.SuccessState(PriveRiaViewModel.PriveRiaResult.LoadFailed(state))
            }
            11 -> {
                val f = target as SectionsFragment
                // A null pair does nothing; otherwise first is the section header's position, and
                // second holds that section's child rows.
                val sectionPos: Pair<Int, List<Nothing>>? = value as Pair<Int, List<Nothing>>?
                if (sectionPos != null) {
                    val adapter = f.faqSectionAdapter
                    val sectionIndex: Int = sectionPos.first
                    val sectionList = sectionPos.second
                    val currentListSize: Int = adapter.items.size
                    // The header at sectionIndex must exist in the list, or this throws. Its
                    // expanded flag decides whether the tap collapses or expands the section.
                    if (adapter.items[sectionIndex].expanded) {
                        // removeAll drops every list element equal to one of the children,
                        // wherever it sits.
                        adapter.items.removeAll(sectionList)
                        adapter.items[sectionIndex].expanded = false
                        // Collapse example: with 10 rows, header at 2 and 3 children, rows 3 to 5
                        // are reported removed, then 7 rows from position 2 are reported changed.
                        adapter.notifyItemRangeRemoved(sectionIndex + 1, sectionList.size)
                        adapter.notifyItemRangeChanged(
                            sectionIndex,
                            currentListSize - sectionList.size
                        )
                    } else {
                        // Expand example: the 3 children are inserted at positions 3 to 5 after
                        // the header at 2. The header is redrawn, the 3 rows from 3 are reported
                        // inserted, and 10 rows from position 5 are reported changed.
                        adapter.items.addAll(sectionIndex + 1, sectionList)
                        adapter.items[sectionIndex].expanded = true
                        adapter.notifyItemChanged(sectionIndex)
                        adapter.notifyItemRangeInserted(sectionIndex + 1, sectionList.size)
                        adapter.notifyItemRangeChanged(
                            sectionIndex + sectionList.size,
                            currentListSize
                        )
                    }
                }
            }
            12 -> {
                val vm = target as SupportViewModel
                // The value is ignored; the count is reset to 0.
                vm.openCount.postValue(0)
            }
            13 -> {
                val f = target as InsuranceV2Fragment
                val action: Action = value as Action
                val activity = f.requireContext()
                // A null intent means the action has no web page, and the else branch hands it on
                // instead.
                val intent = WebViewActivity.createIntent(activity, action)
                if (intent != null) {
                    // These extras are set before the config is read, so the web view opens with
                    // pull-to-refresh off and an empty title. Missing extras fall back to the
                    // defaults given in the getters.
                    intent.putExtra("enablePullToReferesh", false)
                        .putExtra("x-title", "")
                    val webViewConfig = WebViewConfig(
                        intent.getStringExtra("x-url"),
                        intent.getStringExtra("x-title"),
                        intent.getStringExtra("exit_url"),
                        intent.getParcelableExtra<BasicAuthParam>("x-basic-auth"),
                        intent.getBooleanExtra("should_instrument_urls", false),
                        intent.getBooleanExtra("enablePullToReferesh", true),
                        intent.getBooleanExtra("x-use-xauth", false)
                    )
                    // The config reaches the fragment only through its arguments bundle under
                    // "x-config".
                    val fragment = WebViewFragment()
                    val bundle = Bundle()
                    bundle.putParcelable("x-config", webViewConfig)
                    fragment.arguments = bundle
                    // The fragment is added over help_root_container rather than replacing it. It
                    // goes on the back stack, so Back removes it and shows the help screen again.
                    val trans = f.parentFragmentManager.beginTransaction()
                    trans.setCustomAnimations(
                        R.anim.gla_slide_in_right_to_left_delay_150,
                        R.anim.gla_slide_out_right_to_left_delay_150,
                        0,
                        R.anim.gla_slide_out_right_to_left_delay_150
                    )
                        .add(R.id.help_root_container, fragment, "WebViewFragment")
                        .addToBackStack("WebViewFragment")
                        .commit()
                } else {
                    // With no intent for the action, it goes to the context's IActionTypeController; a
                    // context that is not one drops the action.
                    val actionHandler: IActionTypeController? = f.context as? IActionTypeController
                    actionHandler?.onAction(action, null)
                }
            }
            14 -> {
                val vm = target as LoginViewModel
                // The error is logged first, then published as ErrorState, which replaces any
                // earlier UI state.
                Logger.instance.error(value as Throwable)
                vm.mutableState.value =
                    UiStateViewModel.UiState.ErrorState(value)
            }
            15 -> {
                val vm = target as EmailVerificationViewModel
                // The value is ignored, and the progress indicator is switched on.
                vm.isProgressVisible.value = true
            }
            16 -> {
                val f = target as MultiSimOrderSummaryFragment
                val action: Action = value as Action
                val bundle = Bundle()
                // The tag is passed with the action, so the host controller can tell which screen
                // raised it; a context that is not a controller drops the action.
                bundle.putString("tag", "MultiSimsOrderSummaryFragment")
                val actionHandler: IActionTypeController? = f.context as? IActionTypeController
                actionHandler?.onAction(action, bundle)
            }
            17 -> {
                val f = target as NpsEndDialog
                // The dialog is dismissed whatever value arrives.
                f.dismiss()
            }
            18 -> {
                val vm = target as DelegatingViewModel
                // The history result is shown as a success state.
                vm.state.value =
                    UiStateViewModel.UiState.SuccessState(value as DelegatingViewModel.HistoryResult)
            }
            19 -> {
                val vm = target as RalneNorOrderViewModel
                // The value is ignored, and the view state returns to Idle.
                vm.showData(RalneNorOrderViewModel.ViewState.Idle)
            }
            20 -> {
                val vm = target as TelcoShopViewModel
                val shopComponents = value as List<LanbeRenShopWidget>
                // With roaming unavailable, items whose id equals sphereKey are removed from every
                // component. Component ids [a, k, b] with sphereKey k become [a, b]. Components
                // are rebuilt with the same id, header and type and are kept even when left empty.
                if (!vm.roamingAvailable) {
                    // Drop the items matching the view model's sphere key
                    val filteredComponents: List<LanbeRenShopWidget> =
                        shopComponents.map { component ->
                            val filteredItems = component.componentList.filter { it.id != vm.sphereKey }
                            LanbeRenShopWidget(
                                component.id,
                                component.header,
                                component.type,
                                filteredItems
                            )
                        }
                    vm.offers.postValue(filteredComponents)
                } else vm.offers.postValue(shopComponents)
            }
            21 -> {
                val vm = target as DashboardViewModel
                // The opt-in response is posted unchanged.
                vm.optInResult.postValue(value as OptInResponse)
            }
            22 -> {
                val vm = target as SphereCardOrderViewModelV2
                // The error is handed to the view model's own onError.
                vm.onError(value as Throwable)
            }
            23 -> {
                val vm = target as SpherePinResetViewModel
                val response: Map<String, Any?> = value as Map<String, Any?>
                // The code is read under "security_code"; a non-String value there fails the cast.
                val securityCode = response["security_code"] as String?
                if (securityCode != null) {
                    // A present code is saved first and then emitted on message; a missing code
                    // skips both.
                    vm.spherePreferences.saveSecurityCode(securityCode)
                    vm.message.setValue(securityCode)
                }
                // loading is set to true on both paths.
                vm.loading.value = true
            }
            else -> {
                // Any kind outside 0 to 23 lands here.
                val vm = target as VouchersViewModel
                vm.vouchers.postValue(value as List<Nothing>)
                vm.progressVisibility.postValue(View.GONE)
                // After the list is posted and progress hidden, the voucher list is requested
                // again from the view model.
                vm.getVoucherList()
            }
        }
    }
}
