package transition

import android.content.Context
import androidx.transition.Transition
import androidx.transition.TransitionInflater

/** Inflates the shared-element transitions of fragment changes from res/transition. */
class SharedElementTransition(private val context: Context) {

    fun inflate(resId: Int): Transition? = TransitionInflater.from(context).inflateTransition(resId)
}
