package creditcard

import androidx.lifecycle.ViewModel
import app.mapping2.AccountService

/** Backs the card-update web flow: the repository fetches the result page the flow returns to. */
class CreditCardViewModel(@JvmField val repository: AccountService) : ViewModel()
