package com.alsabex.selfcare.ui.bills

/** A bill's id and its date as epoch milliseconds in text, as the bill file download takes them. */
typealias InputDate = Pair<String?, String?>
