package account

import charges.ChargeItem
import com.alsabex.api.model.account.PriceModel

/** A group of charges on a bill (instant or one-time charges): its total paid, label and items. */
data class ChargeGroup(val paid: PriceModel?, val label: String?, val items: List<ChargeItem>)
