/*
 * Turns a view click into one of six actions, chosen by caseId, on a target object using an
 * argument fixed at construction. Each branch casts target and argument to the types it expects,
 * so the caller must pair them with the right caseId, or the click throws a ClassCastException.
 * Depending on the case, the branches refresh and deep-link a dashboard, forward an adapter item,
 * push profile data into LiveData, track and run a shop action, or emit a voucher promo id.
 */
package app.dashboard.observers

import android.view.View
import androidx.lifecycle.MutableLiveData
import app.prefs.UserPreferences
import app.promo3.OptInTreasure
import app.purchase.EntertainerResponse
import help.faq.Category
import com.alsabex.instrumentation.clevertap.Item
import com.alsabex.selfcare.dashboard.telco.view.BaseDashBoardFragment
import com.alsabex.selfcare.repo.network.GoldenCircleDetailsGetResponse
import com.alsabex.selfcare.ui.bonus.CirclesFirstFragment
import com.alsabex.selfcare.v2.shop.view.BaseEntertainerFragment
import com.alsabex.selfcare.v2.vouchers.viewmodel.VouchersViewModel
import insurance2.ProfileMenuAdapter
import profilemenu.ProfileInfoItem
import support.QuaneTraAdapter
import com.alsabex.selfcare.ui.UIController
import voucher.Voucher

/**
 * Shared click listener; [caseId] selects which of the handlers below runs.
 */
class ActionClickListener(@JvmField val target: Any, @JvmField val argument: Any, @JvmField val caseId: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // Only 0 to 4 have their own branch; any other value, negative ones included, runs the
        // voucher branch.
        when (caseId) {
            0 -> {
                val fragment = target as BaseDashBoardFragment
                val it = argument as OptInTreasure
                fragment.refreshDashboard(false)
                // Every step of the floating-button deep-link chain must be non-null, or the click
                // throws after the dashboard refresh has already started.
                fragment.uiController.handleEvent(it.floatingButton!!.action.data!!.deepLinkInfo!!.link, "", null)
            }
            1 -> {
                val adapter = target as QuaneTraAdapter
                val item = argument as Category
                adapter.onItemClick.invoke(item)
            }
            2 -> {
                val fragment = target as CirclesFirstFragment
                val item = argument as GoldenCircleDetailsGetResponse.AffectedAddon
                // Users who are not in the golden circle get no reaction. The fragment's context
                // must be a UIController, or the cast throws.
                if (UserPreferences.getInstance().isGoldenCircleUser()){
                    (fragment.context as UIController).handleDeepLink(item.getDeeplink(), item.getTitle(), null)
                }
            }
            3 -> {
                val adapter = target as ProfileMenuAdapter
                val it = argument as ProfileInfoItem
                val viewModel = adapter.viewModel
                val picture = it.personalDetails.personalData?.app_picture
                val nickname = it.personalDetails.personalData?.nickname
                viewModel.profilePicture.setValue(picture)
                (viewModel.subtitle as MutableLiveData<Any?>).setValue(nickname)
                // LiveData setValue dispatches synchronously on the main thread, so the picture
                // and nickname are already set when observers react to the status code.
                viewModel.statusCode.setValue(2006)
            }
            4 -> {
                val fragment = target as BaseEntertainerFragment
                val it = argument as EntertainerResponse
                val tracker = fragment.tracker
                val screenName = fragment.code
                val pageName = Item.ShopOffers.getLocalizedName(fragment.requireContext())
                // The tracked label is whatever text the generic button shows at click time, read
                // before the action runs.
                val buttonLabel = fragment.btnGeneric.text.toString()
                val section = Item.ButtonPrimary.getLocalizedName(fragment.requireContext())
                tracker.trackButtonClick(screenName, pageName, buttonLabel, section)
                // A null result or null action button is still passed on, as null.
                fragment.onActionClicked(it.result?.actionButton?.action, it.result)
            }
            else -> {
                val viewModel = target as VouchersViewModel
                val it = argument as Voucher
                viewModel.promoSubject.onNext(it.promoId)
            }
        }
    }
}
