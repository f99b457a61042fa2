package results

import app.viewmodel.UiStateViewModel

/** A view model that posts the result it loaded (a [Data]) as its success state. */
abstract class ResultViewModel : UiStateViewModel() {
    /** The loaded result. */
    abstract class Data
}
