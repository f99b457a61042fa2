package app.voucher

/**
 * User actions on a voucher; each id names the voucher acted on.
 */
interface VoucherActions {

    fun goToWeb(id: String)

    fun markUsed(id: String)

    fun copyVoucher(id: String)

    fun clickVoucher()
}
