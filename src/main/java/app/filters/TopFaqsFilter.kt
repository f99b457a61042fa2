package app.filters

import com.alsabex.selfcare.help.data.HelpResponse
import io.reactivex.functions.Predicate

/** Filters over the help response's top FAQs. */
object TopFaqsFilter {
    /** Passes a help response that carries a top FAQs block. */
    @JvmField
    val HAS_TOP_FAQS = Predicate<HelpResponse> { it.topFaqs != null }
}
