package app.mapping2

import api.service.AccountService as AccountApi
import app.parser.ActionPopupResponse
import java.util.Objects

/** Fetches account data through [AccountApi] and maps the response in two steps. */
class AccountService(accountApiV4: AccountApi) {
  val accountApi: AccountApi = accountApiV4

  /**
   * Wraps the API single first with the validation mapper, then with the parse mapper, so parsing
   * only runs on a response that passed validation.
   */
  fun fetchAccount(msisdn: String?, countryCode: String?): io.reactivex.Single<ActionPopupResponse> {
    val single = accountApi.updateAddon(msisdn!!, countryCode!!)
    val checked = io.reactivex.internal.operators.single.SingleMap(single, ResponseMapper2.BOOLEAN_RESPONSE)
    // Fails fast with "source is null" before the second wrap.
    Objects.requireNonNull(checked, "source is null")
    return io.reactivex.internal.operators.single.SingleMap(checked, FlagMapper.OBJECT_MODEL) as io.reactivex.Single<ActionPopupResponse>
  }

  /** Loads the card-update flow's return URL, whose body carries the update result. */
  fun loadReturnUrl(url: String): io.reactivex.Single<retrofit2.Response<okhttp3.ResponseBody>> = accountApi.fetchUrl(url)
}
