package app.voucher

import android.content.Context
import web.openWebViewWithOptions

/**
 * User actions on a voucher; each id names the voucher acted on.
 */
interface VoucherActions {

    fun goToWeb(id: String)

    fun markUsed(id: String)

    fun copyVoucher(id: String)

    fun clickVoucher()

    /** Opens the voucher's web page [url] in the app's web view; flags and title are not used. */
    fun performNFCPayment(context: Context?, url: String?, flags: Int, title: String?) =
        openWebViewWithOptions(context, url)
}
