package results

import app.viewmodel.BaseViewModel2

/** A view model that posts the result it loaded (a [Data]) as its success state. */
abstract class ResultViewModel : BaseViewModel2() {
    /** The loaded result. */
    abstract class Data
}
