/*
 * Fetches a page's items through PageApi and passes them through
 * SingleObserveOnRetryTransformer(2L), then converts each item with toTelcoShopWidget into a
 * LanbeRenShopWidget.
 */
package app.pages

import app.animation.SingleObserveOnRetryTransformer
import app.api.PageApi
import app.lanberen.LanbeRenShopWidget
import io.reactivex.Single

class PageRepository(val api: PageApi) {

    fun loadPages(pageId: String):Single<List<LanbeRenShopWidget>> {
        return api.fetchPages(pageId)
                .compose(SingleObserveOnRetryTransformer(2L))
                .map { it.map { it.toTelcoShopWidget() } }
    }
}
