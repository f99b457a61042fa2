package app.mapping2

import api.AccountApi
import app.parser.ActionPopupResponse
import java.util.Objects

/** Fetches account data through [AccountApi] and maps the response in two steps. */
class AccountService(accountApiV4: AccountApi) {
  val accountApi: AccountApi = accountApiV4

  /**
   * Wraps the API single first with the validation mapper, then with the parse mapper, so parsing
   * only runs on a response that passed validation.
   */
  fun fetchAccount(msisdn: String?, countryCode: String?): bz.x<ActionPopupResponse> {
    val single = accountApi.fetchAccount(msisdn, countryCode)
    val checked = io.reactivex.internal.operators.single.a_2(single, ResponseMappers.VALIDATE_RESPONSE)
    // Fails fast with "source is null" before the second wrap.
    Objects.requireNonNull(checked, "source is null")
    return io.reactivex.internal.operators.single.a_2(checked, ResponseMappers.PARSE_RESPONSE)
  }
}
