package cards

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The view that holds a screen's card list, with the presenter that fills it. */
class CardsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var cardsPresenter: CardsPresenter? = null
}
