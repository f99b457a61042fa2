package repository

/**
 * Gives the voucher screens their service; they call it through [api].
 */
class VouchersRepository(val api: VouchersApi)
