package com.alsabex.selfcare.v2.sphere.service.mapper

import android.icu.util.ULocale
import app.model2.Currency
import io.reactivex.functions.Function
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Text forms of a [Currency] amount: the bare number, the number with the ISO code, and the
 * number behind the display symbol. Amounts show two decimals, rounded half-even, with grouping.
 */
object CurrencyMappers {

    /** Locale of the app's market, whose currency is the default one. */
    @JvmField
    val locale: Locale = Locale("en", "SG")

    @JvmField
    val icuLocale: ULocale = ULocale.forLocale(locale)

    private fun number(currency: Currency): String {
        val format = DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(locale))
        format.roundingMode = RoundingMode.HALF_EVEN
        return format.format(currency.value)
    }

    /** The number alone, for example "1,234.50". */
    class ForexMoneyMapper : Function<Currency, String> {
        override fun apply(currency: Currency): String = number(currency)
    }

    /** The ISO code before the number, for example "SGD 1,234.50". */
    class MoneyMapper : Function<Currency, String> {
        override fun apply(currency: Currency): String = "${currency.isoCode} ${number(currency)}"
    }

    /** The display symbol before the number, for example "S$1,234.50". */
    class DefaultMoneyFormatter : Function<Currency, String> {
        override fun apply(currency: Currency): String = "${currency.symbol}${number(currency)}"
    }
}
