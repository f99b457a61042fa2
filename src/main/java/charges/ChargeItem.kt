package charges

import com.alsabex.api.model.account.PriceModel
import java.util.Date

/** One charge on a bill: its id, label, amount and date. */
data class ChargeItem(val id: String?, val label: String?, val price: PriceModel?, val date: Date?)
