package app.filters

import com.alsabex.selfcare.help.data.HelpResponse
import io.reactivex.functions.Predicate

/** Filters over the help response's other sections. */
object SectionFilter {
    /** Passes a help response that carries other items (FAQ, live chat, voicemail...). */
    @JvmField
    val HAS_SECTIONS = Predicate<HelpResponse> { it.otherItems != null }
}
