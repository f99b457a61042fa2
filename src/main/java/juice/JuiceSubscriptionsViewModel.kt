package juice

import androidx.lifecycle.ViewModel
import io.reactivex.subjects.PublishSubject

/**
 * The juice subscriptions screen's view model: the screen follows the named actions it emits
 * ("!refresh_juice_subscriptions" once a subscription change has gone through).
 */
open class JuiceSubscriptionsViewModel : ViewModel() {
    @JvmField val actions: PublishSubject<String> = PublishSubject.create()
}
