package vouchers

/** A voucher's detail screen data: its details block carries the voucher code text to copy. */
class VoucherDetail(@JvmField val details: Details?) {
    class Details(@JvmField val text: String?)
}
