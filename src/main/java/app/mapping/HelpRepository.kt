package app.mapping

import app.context.AppContextHolder
import app.help.api.HelpApi
import app.prefs.AppConfig
import io.reactivex.Observable
import com.alsabex.selfcare.model.HelpHeaderItem
import com.alsabex.selfcare.model.HelpSectionItems

class HelpRepository(
    val userHelpApi: HelpApi,
    val cacheObjectManager: AppContextHolder,
    val credPrefs: AppConfig
) {

    fun createHeaderSection(title: String?, isFaq: Boolean): Observable<HelpSectionItems> {
        // Emits one header item and completes; no network or cache lookup happens here, so the
        // injected dependencies are not used.
        return Observable.just(HelpHeaderItem(title, isFaq))
    }

}
