/*
 * Routes one shared click handler to seventeen different actions, chosen by the viewType given
 * together with an untyped owner object. Each branch casts the owner to the single class it
 * expects, so every viewType must be paired with an owner of that class or the click throws
 * ClassCastException. Branches 0 to 15 each match one number, and the else branch takes every
 * other value, negatives included. Branches 0, 14 and 15 pass a result to another fragment through
 * onActivityResult, and branches 2 and 9 return one from an activity through setResult.
 */
package app.listeners

import android.app.Activity
import android.content.Intent
import android.graphics.PathMeasure
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import app.callbacks4.BillsAdapter
import app.bonus.FirstBonusBanner
import com.alsabex.selfcare.noncircles.ui.fragment.NCLFilterFragment
import com.alsabex.selfcare.noncircles.ui.sistic.ui.SelectEventSeatFragment
import com.alsabex.selfcare.ui.activity.SimcardStatusActivity
import com.alsabex.selfcare.ui.dialog.discount.DiscountAddonDialogFragment
import com.alsabex.selfcare.ui.fragment.BaseFragment
import com.alsabex.selfcare.ui.fragment.NavigationFragment
import com.alsabex.selfcare.ui.signature.SignatureActivity
import com.alsabex.selfcare.v2.login.LoginSignupMVVMFragment
import com.alsabex.selfcare.v2.main.onboarding.view.OnboardingGuidesDialog
import com.alsabex.selfcare.v2.ralnenor.view.name.RalneNorLabelFragment
import com.alsabex.selfcare.v2.ralnenor.view.name.RalneNorLabelViewModel
import com.alsabex.selfcare.v2.sphere.view.ekyc.form.SphereOrderConfirmationFragment
import com.alsabex.selfcare.v2.sphere.view.passport.rebuy.RebuyStatusFragment
import com.alsabex.selfcare.v2.usagelogs.view.UsageLogsFragment
import dashboard.data.BaseplanDataCard
import subscription3.RoamActivateItem

class ClickDispatcher(private val fragment: Any, private val viewType: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (viewType) {
            0 -> {
                // Case 0 rebuilds selectedFilters from the current adapters, turns them into
                // filterParams, returns them to the target fragment and pops this screen.
                val filterFragment = fragment as NCLFilterFragment
                val bundle = Bundle()
                filterFragment.filterAdapter?.let { filterAdapter ->
                    filterAdapter.options.forEachIndexed { index, item ->
                        if (index < filterAdapter.holders.size) {
                            val itemName = item.name
                            if (itemName.equals("category", true)) {
                                // The category entry keeps only the filterOption ids of selected
                                // categories, and the holder at this index must carry a
                                // CategoryAdapter for the cast to succeed.
                                filterFragment.selectedFilters[itemName] =
                                    (filterAdapter.holders[index].optionsList?.adapter as NCLFilterFragment.CategoryAdapter)
                                        .categories.filter { it.isSelected }.map { it.filterOption.id }.toMutableList()
                            } else if (itemName.equals("date", true)) {
                                // Every name other than category, date included, reads selected
                                // option names from an OptionAdapter instead of ids.
                                filterFragment.selectedFilters[itemName] =
                                    (filterAdapter.holders[index].optionsList?.adapter as NCLFilterFragment.OptionAdapter).getSelectedOptionNames().toMutableList()
                            } else {
                                filterFragment.selectedFilters[itemName] =
                                    (filterAdapter.holders[index].optionsList?.adapter as NCLFilterFragment.OptionAdapter).getSelectedOptionNames().toMutableList()
                            }
                        }
                    }
                }
                // Ids are only sent for filters without the "all" option (0) selected
                for ((key, value) in filterFragment.selectedFilters) {
                    // Empty lists, and any list holding 0, remove the key from filterParams.
                    if (value.isNotEmpty() && !value.contains(0)) {
                        // For example, selected ids 3 and 7 become the string "3,7" under the same
                        // key.
                        filterFragment.filterParams[key] = value.joinToString(",")
                    } else {
                        filterFragment.filterParams.remove(key)
                    }
                }
                bundle.putSerializable("ncl_discover_filter_key", filterFragment.filterParams)
                // With no target fragment the result is dropped, but the screen is still popped on
                // the next line.
                filterFragment.targetFragment?.onActivityResult(filterFragment.targetRequestCode, Activity.RESULT_OK, Intent().putExtras(bundle))
                filterFragment.fragmentManager?.popBackStack()
            }
            1 -> (fragment as SelectEventSeatFragment).fullLayoutView.visibility = View.GONE
            2 -> {
                val activity = fragment as SimcardStatusActivity
                // The empty intent carries no data, so the caller only learns that the screen
                // ended with RESULT_OK.
                activity.setResult(Activity.RESULT_OK, Intent())
                activity.finish()
            }
            3 -> (fragment as BillsAdapter).currentBillsFooterViewHolder.onSeeAllClick()
            4 -> (fragment as FirstBonusBanner).deeplinkListener?.openFragmentById(2038, false)
            5 -> {
                val card = fragment as BaseplanDataCard
                // A missing summary or tooltip passes a null action, so the handler must accept
                // null.
                card.actionHandler?.onAction(card.cardData.summary?.toolTip?.action, null)
            }
            6 -> (fragment as DiscountAddonDialogFragment).dismiss()
            7 -> (fragment as BaseFragment.ToolbarHolder).fragment.navigateBack()
            8 -> (fragment as NavigationFragment).navigator?.createPageFragment(2058, false)
            9 -> {
                val activity = fragment as SignatureActivity
                activity.signatureCanvas
                // A signature path shorter than 10 px counts as no signature
                if (PathMeasure(activity.signatureCanvas.path, false).length < 10.0f) {
                    // No intent is attached on this path, so the caller gets no signature_image
                    // extra.
                    activity.setResult(Activity.RESULT_CANCELED)
                } else {
                    val bitmap = activity.signatureCanvas.bitmap
                    val intent = Intent()
                    intent.putExtra("signature_image", bitmap)
                    activity.setResult(Activity.RESULT_OK, intent)
                }
                activity.finish()
            }
            10 -> {
                val dialog = fragment as RoamActivateItem
                // The dialog is made non-cancelable before activation starts, so it cannot be
                // dismissed mid-request; the activation runs the popup's actions.
                dialog.setCancelable(false)
                // A null view fails the !! check and throws before the activation runs.
                dialog.viewModel.act(dialog.item.actions, v!!)
            }
            11 -> (fragment as LoginSignupMVVMFragment).onContinueClicked(v!!)
            12 -> {
                val dialog = fragment as OnboardingGuidesDialog
                // The dialog passes its own guide list back in, so the next guide is picked from
                // that list.
                dialog.showNextGuide(dialog.guides)
            }
            13 -> {
                val labelFragment = fragment as RalneNorLabelFragment
                // Tracking runs before the save starts and records whatever label the view model
                // holds at click time.
                labelFragment.tracker.trackDeviceTypeLabelClick(labelFragment.viewModel.selectedLabel)
                labelFragment.viewModel.setLoadingState(false)
                labelFragment.viewModel.saveName()
            }
            14 -> {
                val confirmationFragment = fragment as SphereOrderConfirmationFragment
                val intent = Intent()
                // The tutorial cards are copied only when the arguments hold that list; otherwise
                // the intent carries no extras.
                confirmationFragment.arguments?.getParcelableArrayList<Parcelable>("tutorial_cards")?.let {
                    intent.putExtra("tutorial_cards", it)
                }
                // The parent must compare against this same hashCode expression to recognise the
                // result, and nothing is delivered when there is no parent.
                confirmationFragment.parentFragment?.onActivityResult(SphereOrderConfirmationFragment.hashCode(), Activity.RESULT_OK, intent)
                confirmationFragment.analytics.trackOrderConfirmClicked()
            }
            // requireParentFragment throws IllegalStateException when there is no parent;
            // otherwise the parent gets TAG.hashCode() as request code, 16 as result code and no
            // data.
            15 -> (fragment as RebuyStatusFragment).requireParentFragment().onActivityResult(RebuyStatusFragment.TAG.hashCode(), 16, null)
            else -> (fragment as UsageLogsFragment).viewModel.dismissSubject.onNext(true)
        }
    }
}
