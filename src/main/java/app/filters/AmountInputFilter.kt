package app.filters

import android.text.InputFilter
import android.text.Spanned

/**
 * Keeps an amount field to a money amount: digits with at most two decimals, such as "25" or
 * "10.50". An edit that would leave anything else in the field is dropped.
 */
class AmountInputFilter : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString())
        return if (AMOUNT.matches(result)) null else ""
    }

    private companion object {
        val AMOUNT = Regex("\\d*(\\.\\d{0,2})?")
    }
}
