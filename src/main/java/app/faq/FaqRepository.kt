/*
 * Loads help-centre categories, sections and articles and merges them into one list of categories.
 * loadCategories starts three network Singles, each subscribed on the IO scheduler, observed on
 * the Android main thread and wrapped in SingleRetryTransformer(2L). It zips them with
 * CategoryZipper and flat-maps the zipped holder through SettingsMapper.COMBINED_ITEMS. fetchPage
 * supplies the article stream and builds its query from the user's flags in credPrefs.
 */
package app.faq

import app.actions2.CategoryZipper
import app.animation.SingleRetryTransformer
import app.help.api.HelpApi
import app.mapping2.FlagMapper
import app.mapping2.SettingsMapper
import app.mapping2.SwitchingCallback
import app.prefs.AppConfig
import bills.FaqApi
import io.reactivex.Flowable
import io.reactivex.Single
import com.alsabex.selfcare.faq.FAQApiProvider
import help.faq.Category
import help.faq.GetArticlesResponse
import io.reactivex.internal.operators.flowable.FlowableFlattenIterable
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.internal.operators.single.SingleObserveOn
import java.util.LinkedHashMap
import java.util.Locale
import io.reactivex.internal.operators.flowable.FlowableToListSingle
import io.reactivex.functions.Function
import io.reactivex.SingleSource
import content.HelpArticle
import help.center.ResponseZipHolder
import org.koin.java.KoinJavaComponent.inject

class FaqRepository (val userHelpApi: HelpApi) {
    /**
     * Taken once from FAQApiProvider when the repository is built, and used for every request in
     * this class.
     */
    val faqApi: FaqApi = FAQApiProvider.getFaqApi()

    /**
     * Koin resolves this lazily, on its first read inside fetchPage.
     */
    val credPrefs: AppConfig by inject(AppConfig::class.java)

    fun loadCategories(): Single<List<Category>> {
        val categories = SingleObserveOn(faqApi.getCategories().subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribeOn(io.reactivex.schedulers.Schedulers.io()), io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .compose(SingleRetryTransformer(2L))
        val sections = SingleObserveOn(faqApi.getSections(mapOf("per_page" to "100"))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribeOn(io.reactivex.schedulers.Schedulers.io()), io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .compose(SingleRetryTransformer(2L))
        // Articles come from fetchPage(1, 30): the mapper flattens each response into HelpArticle
        // items with a prefetch of 2, and they are collected into one list.
        val articles  = SingleObserveOn(FlowableToListSingle<HelpArticle, MutableList<HelpArticle>>(FlowableFlattenIterable(fetchPage(1, 30), FlagMapper.VIDEO_FROM_HOLDER as Function<GetArticlesResponse, Iterable<HelpArticle>>, 2))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()), io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .compose(SingleRetryTransformer(2L))

        // Single.zip waits for all three sources, so a result arrives only after each one
        // succeeds; an error from any of them fails the whole Single.
        return SingleFlatMap(Single.zip(categories, sections, articles, CategoryZipper.INSTANCE),
            SettingsMapper.COMBINED_ITEMS as Function<ResponseZipHolder, SingleSource<List<Category>>>)
    }

    fun fetchPage(page: Long, pageSize: Long): Flowable<GetArticlesResponse> {

        val params = LinkedHashMap<String, String>()

        // Guests and non-circles users get the single label "noncircles"; everyone else is
        // filtered by their own user type.
        if (credPrefs.isGuestUser() || credPrefs.isNonCirclesUser()) {
            params.put("label_names", "noncircles")
        } else {
            val labels = ArrayList<String>()
            // This is lowercased with the device's default locale, so a user type of "Prepaid"
            // becomes the label "prepaid".
            var label = credPrefs.userType.toLowerCase(Locale.getDefault())
            labels.add(label)
            // only the "sg" variant adds the customer label
            if ("id".equals("sg",true) && credPrefs.hasCustomerLabel()) {
                label = credPrefs.labelCustomerValue
                if (label.length > 0) {
                    labels.add(credPrefs.labelCustomerValue)
                }
            }
            params.put("label_names", labels.joinToString(","))
        }


        // The LinkedHashMap keeps insertion order, so fetchPage(1, 30) for that user sends
        // label_names=prepaid, page=1, per_page=30.
        params.put("page", page.toString())
        params.put("per_page", pageSize.toString())

        val articles: Single<GetArticlesResponse> = faqApi.getArticles(params)

        // The Single emits one response, and concatMap emits the Flowable that
        // SwitchingCallback(this, 1) returns for it, keeping the order.
        return articles.toFlowable().concatMap(SwitchingCallback(this, 1) as Function<GetArticlesResponse, Flowable<GetArticlesResponse>>)
    }
}
