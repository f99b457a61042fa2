package app.email

import app.viewmodel.UiStateViewModel

/**
 * A view model that posts whether the user's email is confirmed as its success state
 * (ResultHandler kind 19): [State.Confirmed], or [State.Unconfirmed] with the service account email
 * still waiting for confirmation.
 */
abstract class EmailConfirmationViewModel : UiStateViewModel() {
    sealed class State {
        object Confirmed : State()
        class Unconfirmed(val email: String) : State()
    }
}
