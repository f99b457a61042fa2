package app.mapping2

import com.alsabex.selfcare.help.data.HelpResponse
import com.alsabex.selfcare.model.HelpFeaturedItems
import com.alsabex.selfcare.model.HelpSectionItems
import io.reactivex.Observable
import io.reactivex.functions.Function

/** Maps the FAQ block's items to help screen rows. */
object FaqItemMapper {
    /** Each FAQ item becomes a card (no icon) whose tap runs the item's action. */
    @JvmField
    val TO_SECTION = Function<HelpResponse.Item, Observable<HelpSectionItems>> {
        Observable.just(HelpFeaturedItems(HelpResponse.Featured(it.title, null, it.action)))
    }
}
