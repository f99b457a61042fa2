package refunds

import com.alsabex.api.model.account.PriceModel

/** The refunds section of a bill history: the amount refunded and its label. */
data class CodeFormatter(val paid: PriceModel?, val label: String?)
