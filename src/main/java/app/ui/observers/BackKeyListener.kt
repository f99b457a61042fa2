package app.ui.observers

import android.view.KeyEvent
import android.view.View
import com.alsabex.selfcare.discover.movies.MovieDetailsFragment

/**
 * Consumes only back key presses, on key down, so the matching key up does not trigger onBackClicked
 * twice.
 */
class BackKeyListener(val fragment: MovieDetailsFragment) : View.OnKeyListener {

    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            fragment.onBackClicked()
            return true
        }
        return false
    }
}
