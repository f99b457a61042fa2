/*
 * Filters a contact list by a typed query, keeping ContactViewable entries whose name or phone
 * number contains it regardless of case. An empty query returns the whole source list. Following
 * Android's Filter contract, performFiltering builds results off the main thread and
 * publishResults hands them to the listener while storing the lowercased query. highlightMatches
 * uses that stored query, so it follows the last published filter.
 */
package app.search

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.Filter
import app.contact.model.ContactViewable
import app.contact.model.ListItem
import java.util.ArrayList

internal class ListFilter(private val sourceItems: List<ListItem>,
                          private val listener: OnResultsListener): Filter() {

    private val filteredItems = ArrayList<ListItem>()
    private var query = ""

    override fun performFiltering(constraint: CharSequence?): FilterResults {
        val input = constraint?.toString() ?: ""
        val filteredItems = ArrayList<ListItem>()
        if (input.isEmpty()) {
            // Each run fills a new list, so earlier results never carry over into
            // a new one.
            filteredItems.clear()
            filteredItems.addAll(sourceItems)
        } else {
            filteredItems.clear()
            for (item in sourceItems) {
                // Entries that are not ContactViewable are dropped whenever a query is present,
                // although the empty-query branch keeps them.
                if (item is ContactViewable) {
                    val nameMatch = containsIgnoreCase(item.name, input)
                    val msisdnMatch = containsIgnoreCase(item.phoneNumber, input)
                    if (nameMatch || msisdnMatch) {
                        filteredItems.add(item)
                    }
                }
            }
        }
        val results = FilterResults()
        results.values = filteredItems
        return results
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        query = constraint?.toString()?.toLowerCase() ?: ""
        @Suppress("UNCHECKED_CAST")
        val items = results?.values as? List<ListItem> ?: filteredItems
        listener.onResultsPublished(items)
    }

    private fun containsIgnoreCase(text: String?, term: String): Boolean {
        if (text == null) {
            return false
        }
        return text.toLowerCase().contains(term.toLowerCase())
    }

    fun highlightMatches(originalText: String): CharSequence {
        val lowerCase = originalText.toLowerCase()
        // query is already lowercased, so searching the lowercased text matches regardless of case
        // while spans land on the original casing.
        var start = lowerCase.indexOf(query)
        if (start < 0 || TextUtils.isEmpty(query)) {
            return originalText
        }

        val spannableString = SpannableString(originalText)

        // For query "an" and text "Anna Banana", matches start at 0, 6 and 8, giving spans [0,2),
        // [6,8) and [8,10). Each search resumes at the previous span end, so spans never overlap.
        while (start >= 0) {
            val spanStart: Int = Math.min(start, originalText.length)
            val spanEnd: Int = Math.min(start + query.length, originalText.length)
            spannableString.setSpan(ForegroundColorSpan(Color.BLUE), spanStart, spanEnd, Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE)
            start = originalText.toLowerCase().indexOf(query, spanEnd)
        }

        return spannableString
    }

    interface OnResultsListener {
        fun onResultsPublished(items: List<ListItem>)
    }
}
