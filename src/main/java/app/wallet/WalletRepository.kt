package app.wallet

import app.network.api.PaymentCardApi

/**
 * Repository of the user's stored payment cards.
 */
class WalletRepository(val paymentCardApi: PaymentCardApi)
