/*
 * On the poster's first pre-draw, removes itself so it runs once, then resumes the postponed enter
 * transition and lets that frame draw.
 */
package app.ui.observers

import android.view.ViewTreeObserver
import com.alsabex.selfcare.discover.movies.MovieDetailsFragment

class PosterPreDrawListener(val fragment: MovieDetailsFragment) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        fragment.posterImage.viewTreeObserver.removeOnPreDrawListener(this)

        fragment.startPostponedEnterTransition()
        return true
    }
}
