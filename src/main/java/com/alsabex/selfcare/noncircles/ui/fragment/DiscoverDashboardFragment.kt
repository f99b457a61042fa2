/*
 * Builds its own container in code and fills it with one child page: the "sub_page" argument is
 * matched against the SubPage types, and movies or today get their own fragment while anything
 * else gets the landing page. The chosen page gets this fragment's arguments and is committed with
 * replace, so only one page is ever held.
 */
package com.alsabex.selfcare.noncircles.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.alsabex.selfcare.discover.landing.NCLDiscoverLandingFragment
import com.alsabex.selfcare.discover.melvimex.MelviMexFragment
import com.alsabex.selfcare.discover.movies.MoviesDiscoverFragment
import com.alsabex.selfcare.id.R

/**
 * Discover dashboard (screen 10004): shows the sub page named by the "sub_page" argument, events
 * when none is given.
 */
class DiscoverDashboardFragment : Fragment() {

    /**
     * Matching is exact and case-sensitive. EVENTS has no branch of its own, so it, a missing type
     * and an unknown type all open the landing page.
     */
    enum class SubPage(val type: String) {
        MOVIES("movies"),
        EVENTS("events"),
        TODAY("today");
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The replace below needs this id on the container.
        return FrameLayout(inflater.context).apply { id = R.id.discover_dashboard_container }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A saved state already holds the sub page fragment, unless a reload was asked for.
        val reload = arguments?.getBoolean("reload_sub_page") ?: false
        if (savedInstanceState != null && !reload) return
        val type = arguments?.getString("sub_page")
        val page: Fragment = when (SubPage.values().firstOrNull { it.type == type }) {
            SubPage.MOVIES -> MoviesDiscoverFragment()
            SubPage.TODAY -> MelviMexFragment()
            else -> NCLDiscoverLandingFragment()
        }
        // The child gets the whole bundle, including sub_page and reload_sub_page.
        page.arguments = arguments
        // The page's tag is its type text, or "events" when none was given. For example, null
        // gives "events", and "foo" keeps "foo".
        childFragmentManager.beginTransaction()
            .replace(R.id.discover_dashboard_container, page, type ?: SubPage.EVENTS.type)
            .commit()
    }
}
