/*
 * Records voucher interactions as clickstream clicks under the voucher tab, each carrying an id as
 * a promotionId extra. Going to the web and marking a voucher used also report an option click
 * with the Growth owner to Clevertap. Copying and plain clicks send only the clickstream event.
 */
package app.voucher

import androidx.annotation.StringRes
import app.instrumentation.ClickStreamTracker
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.instrumentation.clevertap.ClevertapUtils
import com.alsabex.instrumentation.clevertap.Item
import com.alsabex.instrumentation.clevertap.Owner
import com.alsabex.selfcare.id.R
import java.util.Collections.singletonList

class VoucherActionsImpl : VoucherActions {

    override fun goToWeb(id: String) {
        trackVoucherAction(R.string.vch_go_to_web, id)

        ClevertapUtils.optionClick(
            option = Item.VoucherGotoWeb,
            owner = Owner.Growth,
            properties = null,
        )
    }

    override fun markUsed(id: String) {
        trackVoucherAction(R.string.vch_mark_used, id)

        ClevertapUtils.optionClick(
            option = Item.VoucherMarkUsed,
            owner = Owner.Growth,
            properties = null,
        )
    }

    override fun copyVoucher(id: String) {
        trackVoucherAction(R.string.vch_copy, id)
    }

    override fun clickVoucher() {
        // This action has no voucher id, so an empty string is passed as the extra.
        trackVoucherAction(R.string.vch_click_voucher, "")
    }

    /**
     * Every action goes through here; the extra's key is the enum constant's name rather than a
     * resource string.
     */
    fun trackVoucherAction(@StringRes actionId: Int, id: String) {
        ClickStreamTracker.trackResource(
            resourceId = actionId,
            type = ViewIdentifierType.uuid,
            action = UserAction.click,
            continuations = singletonList(R.string.vch_voucher_tab),
            extras = mapOf(ViewIdentifierType.promotionId.name to id)
        )
    }
}
