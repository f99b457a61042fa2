/*
 * Handles a click on a help item by opening that article. It puts the id under article_id in the
 * arguments of an ArticleHtmlFragment and adds that fragment to help_root_container in a
 * back-stack transaction.
 */
package app.adapters

import android.os.Bundle
import app.support3.QuaneTraList
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.SupportSearchFragment
import com.alsabex.selfcare.v2.faq.view.ArticleHtmlFragment

internal class ArticleNavigator(private val fragment: SupportSearchFragment) : QuaneTraList.OnHelpItemClickListener {

    override fun onItemClick(articleId: Long) {
        // Clicks that arrive after the fragment has lost its activity, or when isActivityAlive is
        // false, are ignored.
        if (fragment.activity != null && fragment.isActivityAlive()) {

            val args = Bundle()
            args.putLong("article_id", articleId)
            val articleBodyFragment = ArticleHtmlFragment()
            articleBodyFragment.setArguments(args)

            fragment.activity?.run {
                supportFragmentManager?.let {
                    val transaction = it.beginTransaction()
                    // add, not replace, keeps the search fragment underneath, so Back pops the
                    // article and shows the search again.
                    transaction.add(R.id.help_root_container, articleBodyFragment, "ArticleHtmlFragment")
                    transaction.addToBackStack("ArticleHtmlFragment")
                    transaction.commit()
                }
            }
        }

    }
}
