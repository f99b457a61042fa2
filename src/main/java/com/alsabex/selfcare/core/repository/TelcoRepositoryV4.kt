/*
 * Implements ApiService by turning each call into an RxJava Single that is built from one of the
 * injected API holders, passed through a mapper object and subscribed with
 * subscribeSingleWithDefaultRetry. Success and failure both go to one of three listener callbacks
 * taken from the ListenerRegistry at construction, so the screen learns the outcome only through
 * those callbacks. Failures become an ApiResult through fromApiException, with the throwable cast
 * to BaseApiException, or through an ApiResult built directly from a TransportLevelException.
 * Several calls merge two to ten requests with Single.zip, and some choose their endpoint from
 * feature flags or stored preferences. Most methods return the Disposable so the caller can cancel
 * the request.
 */
package com.alsabex.selfcare.core.repository

import analytics.PaymentCardTracker
import api.ApiService
import app.bills2.BillsRepository
import bills.ResponseBodyMapper
import bills.SuccessfulResponsePredicate
import com.alsabex.api.http.exception.BaseApiException
import com.alsabex.api.http.exception.LogicLevelException
import com.alsabex.api.http.exception.TransportLevelException
import com.alsabex.api.model.account.BonusHistoryModel
import com.alsabex.api.model.account.PaymentType
import com.alsabex.api.model.account.PlanUpgradeModel
import com.alsabex.api.model.account.SubscribeAction
import com.alsabex.selfcare.AmApplication
import com.alsabex.selfcare.core.controller.transport.TransportLayerException
import com.alsabex.selfcare.dashboard.telco.repo.network.DashboardDataObserver
import com.alsabex.selfcare.dashboard.telco.repo.network.ResponseMapFunction
import com.alsabex.selfcare.dashboard.telco.repo.network.DashboardResponseSubscriber
import com.alsabex.selfcare.dashboard.telco.repo.network.RetrofitDashboardApiManager
import com.alsabex.selfcare.dashboard.telco.repo.network.RetrofitDashboardApiManagerCirclesZero
import com.alsabex.selfcare.data.model.BonusScreenDataModel
import com.alsabex.selfcare.data.model.CustomizeDataModel
import com.alsabex.selfcare.data.model.LeaderBoardScreenData
import com.alsabex.selfcare.data.model.PortInStatusModel
import com.alsabex.selfcare.data.model.ProfileDataModel
import com.alsabex.selfcare.data.model.RatesModel
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import utils.DateUtils
import device.DeviceIdProvider
import registry.ListenerRegistry
import app.settings.FeatureFlags
import config.InAppConfig
import io.reactivex.Observer
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.account.callbacks.AccountView
import app.account.callbacks.TrackingCallback
import app.account.callbacks.PortInView
import logging.Logger2
import settings.flags.LoginFlags
import app.model.DocumentPart
import referralcode.ActionResult
import account.FaqDetails
import network.ApiSingleTransformer
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody
import org.json.JSONException
import app.prefs.UserPreferences
import profile2.UpdateProfileRequestDto
import profile2.UpdateProfileResponseDto
import app.referrals.data.ReferralsRepository
import app.mapping2.AccountService
import app.mapping2.AnalyticsApiHolder
import repo.BonusBuilder
import app.mapping2.BonusResponseParser
import app.mapping2.SwitchingCallback
import app.mapping2.PlanRepository
import app.mapping2.ProfileUpdateCombiner
import app.mapping2.ProfileVerificationHolder
import app.mapping2.PromotionsApiHolder
import app.mapping2.RegistrationApiHolder
import app.mapping2.SettingsRepository
import app.mapping2.ZendeskApiHolder
import app.mapping2.ActionFunction
import app.mapping2.ActionRunnable
import app.mapping2.ApiResponseMapper
import app.mapping2.ApiResponseMapper2
import app.mapping2.BillHistoryMapper
import app.mapping2.BillsResponseMapper
import app.mapping2.CallbackConsumer
import app.mapping2.ConstantEmailFunction
import app.mapping2.CustomizeDataMapper
import app.mapping2.DeletedImageMapper
import app.mapping2.DiscountMapper
import app.mapping2.DtoMapper
import app.mapping2.FlagMapper
import app.mapping2.JsonMapper
import app.mapping2.ListMapper
import app.mapping2.ModelMapper
import app.mapping2.ParentalControlMapper
import app.mapping2.RatesMapper
import app.mapping2.ResponseFilterMapper
import app.mapping2.ResponseMapper
import app.mapping2.ResponseMapper2
import app.mapping2.ResponseMapper3
import app.mapping2.ResponseMapper5
import app.mapping2.ResponseParser
import app.mapping2.ResultConsumer
import app.mapping2.SettingsMapper
import app.mapping2.StatusMapper
import app.mapping2.SwitchingConsumer
import app.mapping2.TaggedFunction
import app.mapping2.TempTokenStore
import app.mapping2.UpgradePlanMapper
import app.mapping2.UploadedImageMapper
import app.callbacks.BonusCallbacks
import app.parser.StatusResponse
import app.parser.PopupResponse
import app.parser.CodeResponse
import app.parser.UserProfileParser
import account.PromoCodeResult
import account.ApiService as BillHistoryResponse
import app.login.request.Logout
import app.parser.BoostAddonsResponse
import app.parser.CountryListResponse
import app.parser.SettingsResponse
import app.parser.DevicesResponse
import app.parser.ResultStatusResponse
import app.parser.ZendeskTicketsParser
import transport.error.ApiResult
import retrofit2.HttpException
import retrofit2.Response
import retry.Retries
import rx.subscribeSingleWithDefaultRetry
import app.animation.SingleTransformer
import session.SessionStore
import network.IoSingleTransformer
import network.auth.LoginApi
import java.io.File
import java.net.URLEncoder
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * Dependencies are injected whole; analyticsRepository, registrationRepository,
 * commonEventTransportManager and inAppConfig are plain constructor parameters, and the class body
 * uses only commonEventTransportManager, to seed the listener fields.
 */
class TelcoRepositoryV4  constructor(
    private val bonusRepository: BonusResponseParser,
    private val promotionsRepository: PromotionsApiHolder,
    private val planRepository: PlanRepository,
    private val settingsV4Repository: SettingsRepository,
    private val zendeskRepository: ZendeskApiHolder,
    analyticsRepository: AnalyticsApiHolder,
    private val profileV4Repository: ProfileVerificationHolder,
    private val accountRepository: AccountService,
    registrationRepository: RegistrationApiHolder,
    private val userService: LoginApi,
    private val billsRepository: BillsRepository,
    private val referralsRepository: ReferralsRepository,
    commonEventTransportManager: ListenerRegistry,
    inAppConfig: InAppConfig,
    private val loginPrefs: SessionStore,
    private val verificationRepo: TempTokenStore,
    private val loginFlags: LoginFlags,
) : ApiService {


    /**
     * Main target for almost every result in this class; it is a public var, so a caller can swap
     * it, and each request reads it when its callback runs, except clearSession, which captures it
     * when the request starts.
     */
    var generalListener: AccountView = commonEventTransportManager.screenCallback
    @JvmField var settingsListener: TrackingCallback = commonEventTransportManager.primaryCallback
    /**
     * Used only by getTransactions for support details.
     */
    private var supportListener: PortInView = commonEventTransportManager.secondaryCallback

    /**
     * Sends the file as a multipart part named "content", with the file name also set to "content"
     * and type image/jpg, then passes the server's mapped string back to the listener together
     * with the same key.
     */
    override fun uploadDocument(key: String, documentFile: File): Disposable {
        val requestFile = documentFile.asRequestBody("image/jpg".toMediaTypeOrNull())
        val body = MultipartBody.Part.createFormData("content", "content", requestFile)

        val observable = profileV4Repository.profileApi.uploadDocument(body, key)
            .compose(SingleTransformer.INSTANCE)
            .map(ApiResponseMapper(0))

      // The error branch ignores the throwable and always passes fromApiException(null), so the
      // listener gets no server error detail for this call, and the message argument is null.
      return  observable.subscribeSingleWithDefaultRetry(
            { s: String -> generalListener.onMessageDialog(ApiResult.SUCCESS, key, s)} ,
            { _ : Throwable ->  generalListener.onMessageDialog(ApiResult.fromApiException(null), key, null) }
        )
    }

    /**
     * The addon id is URL-encoded as UTF-8, for example "a b" becomes "a+b", and each call
     * generates a fresh random UUID that is sent with the request.
     */
    override fun cancelSubscription(addonId: String): Disposable {
        val encodedAddonId = URLEncoder.encode(addonId, "utf-8")
        val action = SubscribeAction.subscribe.toString()
        val uuid = UUID.randomUUID().toString()
        val observable = accountRepository.accountApi.updateTopupSettings(encodedAddonId, action, uuid)
            .compose(SingleTransformer.INSTANCE)
            .map(BillHistoryMapper(0))

      // On success the response status code is turned into an ApiResult through ofCode; on failure
      // only BaseApiException subtypes keep their detail, and any other throwable is passed on as
      // null.
      return  observable.subscribeSingleWithDefaultRetry(
            { result: StatusResponse -> generalListener.onLoading(ApiResult.ofCode(result.status)) },
            { throwable : Throwable ->  generalListener.onLoading(ApiResult.fromApiException(throwable as? BaseApiException)) }
        )

    }

    /**
     * Builds a form map whose "action" and "payment" keys are always set; "id" is set only for a
     * non-blank addonId, and "free_id" only when addonId is non-blank, windowPayment is true and
     * itemValue is non-blank.
     */
    override fun makePayment(addonId : String?, itemValue :  String?, paymentType: PaymentType?,
                             windowPayment : Boolean): Disposable {
        val params = HashMap<String, String>()
        if (!addonId.isNullOrBlank()) {
            // itemValue is stored as given, while the id on the next lines is URL-encoded; for
            // example addonId "x y" with windowPayment false yields only id "x+y" plus action and
            // payment.
            if(windowPayment && !itemValue.isNullOrBlank())   params["free_id"] = itemValue
            val id = URLEncoder.encode(addonId, "utf-8")
            params["id"] = id
        }
        val action = URLEncoder.encode(SubscribeAction.subscribe.toString(), "utf-8")

        params["action"] = action

        // paymentType is nullable and toString on null gives the text "null", so a missing payment
        // type is sent as that word.
        val payment = URLEncoder.encode(paymentType.toString())
        params["payment"] = payment

        val paymentAction = accountRepository.accountApi.updateTopupSettings(params)

          return  paymentAction
            .compose(SingleTransformer.INSTANCE)
               .map(ResponseMapper(0))
               .subscribeSingleWithDefaultRetry(
                { response: PopupResponse ->
                    generalListener.onPopupLoaded(ApiResult.ofCode(response.status), response.popup)
              },
                { throwable : Throwable ->
                    val transportError = throwable as?  TransportLevelException
                    val maError = transportError?.errorTitle ?: ""
                   generalListener.onPopupLoaded(ApiResult(false, -1, TransportLayerException
                    (transportError?.errorCode ?: 0, maError, transportError?.message)), null)
              }
        )

    }

    /**
     * Unlike most calls here, the profile request is not composed with SingleTransformer; the raw
     * response goes through ResponseMapper2(4) and then BillsResponseMapper(1) to reach a
     * UserProfileParser, which is sent to settingsListener.
     */
    override fun getDashboard(): Disposable {
        val apiRequest = profileV4Repository.profileApi.getTelcoProfile()
            .map(ResponseMapper2(4))
            .map(BillsResponseMapper(1))

      return  apiRequest.subscribeSingleWithDefaultRetry(
            { profile: UserProfileParser ->  settingsListener.onUserProfileTracked( ApiResult.SUCCESS, profile.userProfile) }  ,
        { throwable: Throwable ->  settingsListener.onUserProfileTracked( ApiResult.fromApiException(throwable as? BaseApiException), null) }
        )
    }

    /**
     * Builds one DTO from the six arguments and derives three independent Singles from it; each
     * branch that the DTO marks as unchanged becomes Single.just(""), so the zip below always has
     * exactly three sources.
     */
    override fun submitIdentityForm(emailAddress: String,
                                     updateEmail: Boolean,
                                     nickName: String,
                                     updateNickName: Boolean,
                                     profileImage: File?,
                                     updateAvatar: Boolean
    ): Disposable {
        val updateProfileRequestDto = UpdateProfileRequestDto(updateEmail, emailAddress, updateNickName, nickName, updateAvatar, profileImage)
        // Email change sends a new random UUID each time and maps the reply with a function that
        // is given the email being set.
        val emailApiRequest = updateProfileRequestDto.emailAddress.let { email ->
            if (!updateProfileRequestDto.hasUpdatedEmail)
                Single.just("")
            else profileV4Repository.profileApi.setEmail(email, UUID.randomUUID().toString())
                .map(ConstantEmailFunction(email))
        }
        // The nickname is sent as a one-entry map keyed "nickname"; SwitchingCallback receives the
        // nickname so it can be used when the reply is mapped.
        val nicknameApiRequest = updateProfileRequestDto.nickname.let { nick ->
            if (!updateProfileRequestDto.hasUpdatedNickname)
                Single.just("")
            else {
                val params = mapOf("nickname" to nick)
                profileV4Repository.profileApi.setProfileDetails(params)
                    .map(SwitchingCallback(nick, 0))
            }
        }
        val profileImageRequest = updateProfileRequestDto.profileImage.let { file ->
            if (!updateProfileRequestDto.hasUpdatedProfileImage)
                Single.just("")
            else if (file == null) { // delete profile image
                profileV4Repository.profileApi.deleteProfileImage().map(DeletedImageMapper.INSTANCE)
            } else {
                val filePart = MultipartBody.Part.createFormData(
                    "content", file.name, file.asRequestBody("image/*".toMediaTypeOrNull())
                )
                profileV4Repository.profileApi.uploadProfileImage(filePart)
                    .map(UploadedImageMapper.INSTANCE)
            }
        }

        // Single.zip emits only when all three Singles succeed; if any one fails, the whole update
        // reports failure, even when the other changes may already have been applied on the
        // server.
        val updateProfileRequest = Single.zip(
            emailApiRequest,
            nicknameApiRequest,
            profileImageRequest,
            ProfileUpdateCombiner(profileV4Repository, updateProfileRequestDto)
        )

      // Success echoes the caller's three update flags together with the fileId from the combined
      // result; failure reports all three flags as false with a null fileId.
      return  updateProfileRequest.subscribeSingleWithDefaultRetry(
        { result : UpdateProfileResponseDto -> generalListener.onConfirmDialog(ApiResult.SUCCESS, result.fileId, updateAvatar, updateEmail,  updateNickName)} ,
        { throwable :  Throwable ->  generalListener.onConfirmDialog(ApiResult.fromApiException(throwable as? BaseApiException), null, false,  false,  false)}
    )
    }

    /**
     * bonusRepository.countBonuses already yields an Int status, so this method only adds the
     * default retry and converts that status through ApiResult.ofCode.
     */
    override fun getBillDetails(bonusId : String): Disposable {
        val apiRequest = bonusRepository.countBonuses(bonusId)

      return  apiRequest.subscribeSingleWithDefaultRetry(
          { status: Int -> generalListener.onRefreshStarted(ApiResult.ofCode(status)) },
          { throwable : Throwable ->  generalListener.onRefreshStarted(ApiResult.fromApiException(throwable as? BaseApiException)) }
        )
    }

    /**
     * Builds the form for one option: option_id, app_type "ecosystem" and a fresh UUID are always
     * present, each URL-encoded; value and value_type are added only for the cases below.
     */
    override fun updateProfile(
        key: String,
        value: Any?
    ): Disposable {
        val params = HashMap<String, Any>()
        params["option_id"] = URLEncoder.encode(key, "utf-8")
        params["app_type"] = URLEncoder.encode("ecosystem", "utf-8")
        val uuid = UUID.randomUUID().toString()
        params["uuid"] = URLEncoder.encode(uuid, "utf-8")

        // A String is URL-encoded, an Int is stored as a raw number and a Boolean becomes "1" or
        // "0"; null or any other type sends no value or value_type at all. For example key "push"
        // with value true gives value "1" and value_type "Boolean".
        value?.let { setting ->
            when{
                setting is String -> {
                    params["value"] = URLEncoder.encode(setting, "utf-8")
                    params["value_type"] = URLEncoder.encode("String", "utf-8")
                }
                setting is Int -> {
                    params["value"] = setting
                    params["value_type"] = URLEncoder.encode("Integer", "utf-8")
                }
                setting is Boolean -> {
                   val booleanValue = if (setting == true ) URLEncoder.encode("1", "utf-8") else  URLEncoder.encode("0", "utf-8")
                    params["value"] = booleanValue
                    params["value_type"] = URLEncoder.encode("Boolean", "utf-8")
                }
            }
        }

        val subscribe = settingsV4Repository.settingsApi.setOptions(params)
            .compose(SingleTransformer.INSTANCE)
            .map(StatusMapper(1))

      // -1 is the failure marker for setUserProperty: a false status and any error both report -1,
      // while success reports the original value, not the encoded one.
      return  subscribe.subscribeSingleWithDefaultRetry(
            { result : Boolean  ->
                if(result) settingsListener.setUserProperty(key, value) else settingsListener.setUserProperty(key, -1)
            }
        ) {  _ : Throwable -> settingsListener.setUserProperty(key, -1) }
    }

    /**
     * Loads bonus history and delivers it as a list of BonusHistoryModel; on failure the list is
     * null.
     */
    override fun getPlans(): Disposable {

        val plans = bonusRepository.bonusApi.getBonusHistory()
            .compose(SingleTransformer.INSTANCE)
            .map(ResponseParser(0))
      return  plans.subscribeSingleWithDefaultRetry(
            { planList: List<BonusHistoryModel> -> generalListener.onBonusHistoryLoaded(ApiResult.SUCCESS, planList) }  ,
            { throwable: Throwable -> generalListener.onBonusHistoryLoaded(ApiResult.fromApiException(throwable as? BaseApiException), null) }
        )
    }

    /**
     * Builds a Gson body {"extra": [ {id, action, type}, ... ], "uuid": ...}, where action and
     * type are stored as their toString text; an empty list still sends an empty "extra" array.
     */
    override fun updateContacts(plans: List<DocumentPart>): Disposable {
        val params = JsonObject()
        val paramsArray = JsonArray()

        for (record in plans) {
            try {
                val json = JsonObject()
                json.addProperty("id", record.id)
                json.addProperty("action", record.action.toString())
                json.addProperty("type", record.type.toString())
                paramsArray.add(json)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        try {
            params.add("extra", paramsArray)
            params.addProperty("uuid", UUID.randomUUID().toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val update = accountRepository.accountApi.updateExtraAddonsBatch(params)
            .compose(SingleTransformer.INSTANCE)
            .map(StatusMapper(0))

      // Error handling matches makePayment: only TransportLevelException fields reach the
      // listener, and other throwables produce code 0 with an empty title.
      return  update.subscribeSingleWithDefaultRetry(
            { response: ResultStatusResponse ->  generalListener.onEmpty(ApiResult.ofCode(response.status)) }  ,
            { throwable: Throwable -> val transportError = throwable as?  TransportLevelException
                     val maError = transportError?.errorTitle ?: ""
                     generalListener.onEmpty(ApiResult(false, -1, TransportLayerException(transportError?.errorCode ?: 0, maError, transportError?.message))) }
        )
    }

    /**
     * Loads leaderboard data and reports it through onLeaderBoardLoaded, passing null data on
     * failure.
     */
    override fun getAccountInfo(): Disposable {

        val account = bonusRepository.bonusApi.getLeaderboard()
            .compose(SingleTransformer.INSTANCE)
            .map(DtoMapper(0))

      return  account.subscribeSingleWithDefaultRetry(
            { response: LeaderBoardScreenData -> generalListener.onLeaderBoardLoaded(ApiResult.SUCCESS, response) }  ,
         { throwable: Throwable ->  generalListener.onLeaderBoardLoaded(ApiResult.fromApiException(throwable as? BaseApiException), null) }
        )
    }

    /**
     * The only call here composed with ApiSingleTransformer instead of SingleTransformer; the
     * promo code is passed without URL encoding.
     */
    override fun getSubscription(promoCode: String): Disposable {
        val prom = promotionsRepository.promotionsApi.setPromoCode(promoCode)
            .compose(ApiSingleTransformer.INSTANCE)
            .map(ListMapper(1))

      return  prom.subscribeSingleWithDefaultRetry(
        { response : PromoCodeResult  -> generalListener.onStateChanged(ApiResult.SUCCESS, response)} ,
        { throwable: Throwable ->  generalListener.onStateChanged(ApiResult.fromApiException(throwable as? BaseApiException), null)}
        )
    }

    /**
     * The plan type comes from stored preferences, falls back to "CirclesZero" when null or blank
     * and is lowercased, giving "circleszero" for the fallback; a null startDate sends an empty
     * date string.
     */
    override fun getUsageByDate(startDate: Date?): Disposable {
    var    flow = UserPreferences.getInstance().getPlanNameType()
           if (flow.isNullOrBlank()) flow = "CirclesZero"
        flow = flow.lowercase(Locale.getDefault())
        val dateParam = if (startDate != null) DateUtils.getStringByDate(startDate) else ""
        val dateIso = URLEncoder.encode(dateParam, "utf-8")
        val plan = accountRepository.accountApi.upgradePlan(flow, dateIso)
            .compose(SingleTransformer.INSTANCE)
            .map(ResponseMapper3(0))

      // The listener receives only the response code turned into an ApiResult, not the mapped
      // body.
      return  plan.subscribeSingleWithDefaultRetry(
            { response : CodeResponse -> generalListener.onCompleted(ApiResult.ofCode(response.code)) }  ,
         { throwable: Throwable -> generalListener.onCompleted(ApiResult.fromApiException(throwable as? BaseApiException)) }
        )
    }

    /**
     * Fetches the active port-in request and delivers a PortInStatusModel, or null on failure.
     */
    override fun getTopUpOptions(): Disposable {

        val options = accountRepository.accountApi.getActivePortInRequest()
            .compose(SingleTransformer.INSTANCE)
            .map(ModelMapper(0))

      return  options.subscribeSingleWithDefaultRetry(
          { response: PortInStatusModel -> generalListener.onPortInStatusLoaded(ApiResult.SUCCESS, response) }  ,
           { throwable:  Throwable -> generalListener.onPortInStatusLoaded(ApiResult.fromApiException(throwable as? BaseApiException), null) }
        )
    }

    /**
     * "true" is unchanged by URL encoding, so the repository receives the literal flag value; the
     * config from the SettingsResponse is what reaches the listener.
     */
    override fun getPaymentMethods(): Disposable {
        val bills =  billsRepository.fetchBill(URLEncoder.encode("true", "utf-8"))

      return  bills.subscribeSingleWithDefaultRetry(
            { response:  SettingsResponse -> generalListener.onSubscriptionLoaded(ApiResult.SUCCESS, response.config) } ,
            { throwable: Throwable -> generalListener.onSubscriptionLoaded(ApiResult.fromApiException(throwable as? BaseApiException), null) }
        )
    }

    /**
     * With the verification-token flag on, the date of birth goes as a map body to the profile v4
     * verify endpoint, and ActionFunction receives the verification repository; otherwise the
     * older endpoint takes three separate arguments. Both branches must produce a Boolean.
     */
    override fun getUsageHistory(dayOfBirth: Int, monthOfBirth: Int, yearOfBirth: Int): Disposable {
        val plans =   if (FeatureFlags.getInstance().isVerificationTokenEnabled()) {
            val repository = profileV4Repository.verificationRepo
                val body= mapOf("day_of_birth" to dayOfBirth,"month_of_birth" to monthOfBirth, "year_of_birth" to yearOfBirth)
                    repository.profileV4Api.verifyProfile(body)
                        .map(ActionFunction(repository, 0))
            } else {
            profileV4Repository.profileApi.verifyDateOfBirth(dayOfBirth, monthOfBirth, yearOfBirth)
                .compose(SingleTransformer.INSTANCE)
                .map(FlagMapper(0))
        }

      // Failure reports false alongside the error, so the listener cannot tell a failed request
      // from a negative verification by the Boolean alone.
      return  plans.subscribeSingleWithDefaultRetry(
        { response : Boolean  -> generalListener.onLoadingChanged(ApiResult.SUCCESS, response)} ,
        { throwable: Throwable ->  generalListener.onLoadingChanged(ApiResult.fromApiException(throwable as? BaseApiException), false)}
        )
    }

    /**
     * Delivers the top countries and the full country list as two separate arguments; both are
     * null on failure.
     */
    override fun getInsurance(): Disposable {
        val countries = planRepository.planApi.getSupportedCountries()
            .compose(SingleTransformer.INSTANCE)
            .map(ResponseMapper5(0))

      return  countries.subscribeSingleWithDefaultRetry(
         { response: CountryListResponse ->  generalListener.onPlansLoaded(ApiResult.SUCCESS, response.topCountries, response.countries) },
        { throwable: Throwable -> generalListener.onPlansLoaded(ApiResult.fromApiException(throwable as? BaseApiException), null, null) }
        )
    }

    /**
     * The referral code is URL-encoded and then placed in a JSON body under "code".
     */
    override fun getDeviceInfo(referralCode: String): Disposable {
        val encodedCode = URLEncoder.encode(referralCode, "utf-8")

        val params = JsonObject()
        params.addProperty("code", encodedCode)

         // The referral request is wrapped with Retries.withRetry(0L, ...) before the default
         // retry subscription is applied.
         val referrals = Retries.withRetry(0L, referralsRepository.api.addReferralCode(params))
         return   referrals.subscribeSingleWithDefaultRetry(
                { response: ActionResult ->  generalListener.onActionResult(ApiResult.SUCCESS, response)},
                { throwable: Throwable ->
                    val errorMsg = (throwable as? HttpException  )?.response()?.errorBody()?.string()
                    errorMsg?.let {
                        val response = Gson().fromJson(errorMsg, ActionResult:: class.java)
                        generalListener.onActionResult(ApiResult.fromApiException(null), response) }
                       ?: generalListener.onActionResult(ApiResult.fromApiException(throwable as? BaseApiException), null)
                })
    }

    /**
     * Uses IoSingleTransformer and an empty query map, unlike the SingleTransformer used by the
     * neighbouring calls.
     */
    override fun getOffers(): Disposable {
        val addons = accountRepository.accountApi.getTopupAddons(emptyMap())
            .compose(IoSingleTransformer.INSTANCE)
            .map(DiscountMapper(0))

      return  addons.subscribeSingleWithDefaultRetry(
            { response: BoostAddonsResponse -> generalListener.onBoostAddonsLoaded(ApiResult.SUCCESS, response.boostAddons) }  ,
       { throwable: Throwable -> generalListener.onBoostAddonsLoaded(ApiResult.fromApiException(throwable as? BaseApiException), null) }
        )
    }

    /**
     * The addon id is sent without URL encoding; the mapped String result is passed to
     * onErrorMessage on both success and failure paths.
     */
    override fun getInvoice(addonId: String): Disposable {

        val invoice = promotionsRepository.promotionsApi.getPaymentUrl(addonId).compose(SingleTransformer.INSTANCE)
            .map(UpgradePlanMapper(1))

      return  invoice.subscribeSingleWithDefaultRetry(
            { response: String -> generalListener.onErrorMessage(ApiResult.SUCCESS, response)} ,
            { throwable: Throwable -> generalListener.onErrorMessage(ApiResult.fromApiException(throwable as? BaseApiException), null)}
        )
    }

    /**
     * Unlike getUsageByDate, no fallback is applied to the stored plan type before lowercasing it.
     */
    override fun getAddresses(): Disposable {
        val user = UserPreferences.getInstance()
        val plan = user.getPlanNameType().lowercase(Locale.getDefault())
        val address = accountRepository.accountApi.getUpgradeDetailsForPlan(plan)
            .compose(SingleTransformer.INSTANCE)
            .map(UpgradePlanMapper(0))

      return  address.subscribeSingleWithDefaultRetry(
            { response: PlanUpgradeModel ->  generalListener.onPlanUpgradeLoaded(ApiResult.SUCCESS, response) } ,
            { throwable:  Throwable ->  generalListener.onPlanUpgradeLoaded(ApiResult.fromApiException(throwable as? BaseApiException), null) }
        )
    }

    /**
     * Builds a logout request from the stored user id, or an empty string when it is null, and a
     * device id scoped by the given key string; loginFlags picks the v4 or the older logout
     * endpoint.
     */
    override fun getNotifications(): Disposable {

        val deviceIdScope = DeviceIdProvider.getDeviceId(
            AmApplication.appContext,
            "com.alsabex.selfcare.id"
        )

        val logoutRequest = Logout(loginPrefs.getUserId().orEmpty(), deviceIdScope)
        val logout = if (loginFlags.loginV4Enabled()) userService.logoutV4(logoutRequest)
        else userService.logout(logoutRequest)

        // Subscribes directly rather than through subscribeSingleWithDefaultRetry, so no default
        // retry applies; both callback objects receive this repository.
        return logout.subscribe(ActionRunnable(this, 0),
            SwitchingConsumer(this, 0))
    }

    /**
     * Loads dashboard data in one of two ways and returns nothing, so the caller gets no
     * Disposable to cancel it; a user who is not a golden-circle user and whose plan is terminated
     * triggers no request.
     */
    override fun clearSession() {
        if (UserPreferences.getInstance().isGoldenCircleUser()) {
            val zero = RetrofitDashboardApiManagerCirclesZero()
            // The listener is captured now, so replacing generalListener while the requests run
            // does not redirect this result.
            val listener = generalListener
            val map = HashMap<String, String>()
            map["page"] = "telcodashboard"
            val list = ArrayList<Single<Response<ResponseBody>>>()
            val io = Schedulers.io()
            // Each of the ten requests runs on the IO scheduler, delivers on the main thread and
            // is resubscribed up to 3 times on error, so at most 4 attempts each.
            list.add(zero.circlesZeroApi.value.bonusApi.getAvailableBonuses(map).subscribeOn(io).observeOn(AndroidSchedulers.mainThread()).retry(3L))
            list.add(zero.userProfileApi.value.accountApi.getPlanUsage(map).subscribeOn(io).observeOn(AndroidSchedulers.mainThread()).retry(3L))
            list.add(zero.userProfileApi.value.accountApi.getTopupAddons(map).subscribeOn(io).observeOn(AndroidSchedulers.mainThread()).retry(3L))
            list.add(zero.userProfileApi.value.accountApi.getBoosts(map).subscribeOn(io).observeOn(AndroidSchedulers.mainThread()).retry(3L))
            list.add(zero.circlesZeroApi.value.bonusApi.getAvailedBonuses(map).subscribeOn(io).observeOn(AndroidSchedulers.mainThread()).retry(3L))
            list.add(zero.bannerApi.value.analyticsApi.getNps().subscribeOn(io).observeOn(AndroidSchedulers.mainThread()).retry(3L))
            list.add(zero.userProfileApi.value.accountApi.getReferralCode(map).subscribeOn(io).observeOn(AndroidSchedulers.mainThread()).retry(3L))
            list.add(zero.circlesZeroApi.value.bonusApi.getBonusHistory(map).subscribeOn(io).observeOn(AndroidSchedulers.mainThread()).retry(3L))
            list.add(zero.planApi.value.profileApi.getTelcoProfileFiltered(map).subscribeOn(io).observeOn(AndroidSchedulers.mainThread()).retry(3L))
            list.add(zero.userProfileApi.value.accountApi.getPlanDetails(map).subscribeOn(io).observeOn(AndroidSchedulers.mainThread()).retry(3L))
            // Single.zip hands the responses to ResponseMapFunction in list order, so the order of
            // the list.add calls above must match what that function expects; one request failing
            // after its retries fails the whole batch.
            Single.zip(list, ResponseMapFunction(zero)).toObservable()
                .subscribe(DashboardDataObserver(zero, listener) as Observer<Any>)
        }
        else  if (!UserPreferences.getInstance().isPlanTerminated()) {
            val manager = RetrofitDashboardApiManager()
            val listener = generalListener
            val map = HashMap<String, String>()
            map["page"] = "telcodashboard"
            val list = ArrayList<Single<Response<ResponseBody>>>()
            val io = Schedulers.io()
            // The non-golden path needs only the filtered profile and the plan details, zipped
            // through TaggedFunction and observed by DashboardResponseSubscriber.
            list.add(manager.planApi.value.profileApi.getTelcoProfileFiltered(map).subscribeOn(io).observeOn(AndroidSchedulers.mainThread()).retry(3L))
            list.add(manager.userProfileApi.value.accountApi.getPlanDetails(map).subscribeOn(io).observeOn(AndroidSchedulers.mainThread()).retry(3L))
            Single.zip(list, TaggedFunction(manager, 1)).toObservable()
                .subscribe(DashboardResponseSubscriber(manager, listener) as Observer<Any>)
        }
    }

    /**
     * Same profile request and mapping chain as getDashboard, but the result is wrapped in
     * ProfileDataModel for generalListener instead of going to settingsListener.
     */
    override fun getCampaigns(): Disposable {

        val campaigns = profileV4Repository.profileApi.getTelcoProfile()
            .map(ResponseMapper2(4))
            .map(BillsResponseMapper(1))

      return  campaigns.subscribeSingleWithDefaultRetry(
            {
                profile : UserProfileParser ->
                generalListener.onProfileLoaded(ApiResult.SUCCESS, ProfileDataModel(profile.userProfile))
                // Runs after the listener call; missing profile or card info passes nulls to the
                // tracker through the safe calls.
                PaymentCardTracker.setCardInfo(profile.userProfile?.creditCardInfo?.lastFourDigits, profile.userProfile?.creditCardInfo?.type?.name )
            } ,
        { throwable :  Throwable -> generalListener.onProfileLoaded(ApiResult.fromApiException(throwable as? BaseApiException), null)}
        )
    }

    /**
     * Delivers the devices and combo info from one DevicesResponse; both are null on failure.
     */
    override fun getVouchers(): Disposable {
        val vouchers = accountRepository.accountApi.getPlanUsage()
            .compose(SingleTransformer.INSTANCE)
            .map(ResponseMapper2(1))

      return  vouchers.subscribeSingleWithDefaultRetry(
            { response:  DevicesResponse -> generalListener.onUsageLoaded(ApiResult.SUCCESS, response.devices, response.comboInfo) } ,
       { throwable:  Throwable -> generalListener.onUsageLoaded(ApiResult.fromApiException(throwable as? BaseApiException), null, null) }
        )
    }

    /**
     * The country ISO code is passed to the rates endpoint without URL encoding.
     */
    override fun getOrderStatus(countryIso : String): Disposable {
        val voucherOrders = planRepository.planApi.getPlanRates(countryIso)
            .compose(SingleTransformer.INSTANCE)
            .map(RatesMapper(0))

        return voucherOrders.subscribeSingleWithDefaultRetry(
            { response:  RatesModel -> generalListener.onRatesLoaded(ApiResult.SUCCESS, response) } ,
         { throwable:  Throwable -> generalListener.onRatesLoaded(ApiResult.fromApiException(throwable as? BaseApiException), null) }
        )
    }

    /**
     * Optional owner fields are added only when non-blank, and the token only when the
     * verification-token flag is on.
     */
    override fun submitOrder(
        portingNumber : String, donorNetwork : String, startDate : Date, docs : HashMap<String, String>?,
        registeredName : String?, idType : String?, idNumber : String?
    ): Disposable {
        val params = HashMap<String, String>()
        if (!registeredName.isNullOrBlank()) {
            params["registered_owner_name"] = registeredName
        }
        if (!idNumber.isNullOrBlank()) {
            params["registered_owner_id_number"] = idNumber
        }
        if (!idType.isNullOrBlank()) {
            params["registered_owner_id_type"] = idType
        }
       params["porting_number"] = portingNumber
        params["donor_network_code"] = donorNetwork
        val startDateString = DateUtils.getStringByDate(startDate)
        params["start_date"] = startDateString

        if (FeatureFlags.getInstance().isVerificationTokenEnabled()) {
            params["token"] = verificationRepo.tempToken
        }
        // docs are merged last with putAll, so a document key equal to an earlier key replaces it;
        // for example a docs entry "start_date" would override the formatted start date.
        docs?.let { if (docs.isNotEmpty()) {
            params.putAll(docs)
        }
        }

        val encodedMap: Map<String, String> = params.entries.associate { (key, value) ->
            key to URLEncoder.encode(value, "utf-8")
        }


       // The request is sent with params; the mapped Int is converted through ApiResult.ofCode for
       // onHidden.
       val submitOrder = accountRepository.accountApi.addPortInRequest(params)
            .compose(SingleTransformer.INSTANCE)
            .map(ParentalControlMapper(0))

        return submitOrder.subscribeSingleWithDefaultRetry(
            { response:  Int -> generalListener.onHidden(ApiResult.ofCode(response)) } ,
            { throwable:  Throwable -> generalListener.onHidden(ApiResult.fromApiException(throwable as? BaseApiException)) }
        )
    }

    /**
     * Chooses the set of requests from the plan flags; monthly bill or minutes plan is checked
     * first, so a plan that matches both groups takes the five-request branch.
     */
    override fun getRollOverData(): Disposable {
        val preferences = bonusRepository.credentialsPreferences
        val data =
           if (preferences.isMonthlyBill() || preferences.isMinutesPlan())
               // Five sources: available bonuses, plan usage, referral code, bonus history and
               // partner subscriptions, combined by BonusBuilder.
               Single.zip(
            bonusRepository.bonusApi.getAvailableBonuses(),
            bonusRepository.accountApiV4.getPlanUsage(),
            bonusRepository.accountApiV4.getReferralCode(),
            bonusRepository.bonusApi.getBonusHistory(),
            bonusRepository.accountApiV4.getPartnersSubscription(),
             BonusBuilder(bonusRepository)
            )
          else if (preferences.isRoamingPlan() || preferences.isSubscribedPlan())
                // Roaming or subscribed plans need only partner subscriptions and bonus history,
                // combined by BonusCallbacks.
                Single.zip(
                    bonusRepository.accountApiV4.getPartnersSubscription(),
                    bonusRepository.bonusApi.getBonusHistory(),
                    BonusCallbacks(bonusRepository))
         else Single.zip(
            bonusRepository.bonusApi.getAvailableBonuses(),
            bonusRepository.bonusApi.getAvailedBonuses(),
            bonusRepository.accountApiV4.getPlanUsage(),
            bonusRepository.accountApiV4.getReferralCode(),
            bonusRepository.bonusApi.getBonusHistory(),
            bonusRepository.accountApiV4.getPartnersSubscription(),
               BonusBuilder(bonusRepository)
        )

        // As in uploadDocument, the throwable is dropped and the listener always gets
        // fromApiException(null) on failure.
        return data.subscribeSingleWithDefaultRetry(
            { response:  BonusScreenDataModel -> generalListener.onBonusScreenLoaded(ApiResult.SUCCESS, response) } ,
            { _ :  Throwable -> generalListener.onBonusScreenLoaded(ApiResult.fromApiException(null), null) }
        )
    }

    /**
     * Plan details and extra addons pass through ResponseMapper2(4) before their own mappers, with
     * no SingleTransformer applied.
     */
    override fun getSphereCard(): Disposable {
        val settingsPlan = accountRepository.accountApi.getPlanDetails()
            .map(ResponseMapper2(4))
            .map(ResponseFilterMapper.JSON_FIELD_MAPPER)
        // filter turns the call into a Maybe that is empty when SuccessfulResponsePredicate
        // rejects the response; toSingle then signals NoSuchElementException, which is not a
        // BaseApiException, so the listener gets fromApiException(null).
        val sphere = accountRepository.accountApi.getGeneralAddons()
            .filter(SuccessfulResponsePredicate.INSTANCE)
            .map(ResponseBodyMapper.INSTANCE)
            .toSingle()
            .map(ListMapper(0))
        val addonSettings = accountRepository.accountApi.getExtraAddons()
            .map(ResponseMapper2(4))
            .map(JsonMapper(0))

        // The three results are combined by CustomizeDataMapper.dataCombiner, whose result may be
        // null even on success, hence the nullable callback parameter.
        return  Single.zip(settingsPlan, sphere, addonSettings, CustomizeDataMapper.dataCombiner)
            .subscribeSingleWithDefaultRetry(
            { response : CustomizeDataModel? -> generalListener.onCustomizeLoaded(ApiResult.SUCCESS, response)} ,
            { throwable:  Throwable -> generalListener.onCustomizeLoaded(ApiResult.fromApiException(throwable as? BaseApiException), null) }
        )
    }

    /**
     * The only method that reports to supportListener; the mapped FaqDetails go to onPortInUpdate.
     */
    override fun getTransactions(): Disposable  {
        val support = settingsV4Repository.settingsApi.getSupportDetails()
            .compose(SingleTransformer.INSTANCE)
            .map(BillHistoryMapper(1))

        return  support.subscribeSingleWithDefaultRetry(
            { response : FaqDetails -> supportListener.onPortInUpdate(ApiResult.SUCCESS, response)},
            { throwable: Throwable -> supportListener.onPortInUpdate(ApiResult.fromApiException(throwable as? BaseApiException), null) }
        )
    }

    /**
     * The temporary token is read on every call but added to the form only when the
     * verification-token flag is on.
     */
    override fun deleteAddress(portingNumber: String): Disposable {
        val tempToken = verificationRepo.tempToken
        val params : MutableMap<String, String> = mutableMapOf("porting_number" to portingNumber)
        if (FeatureFlags.getInstance().isVerificationTokenEnabled())
            params["token"] = tempToken

        val delete = accountRepository.accountApi.cancelPortInRequest(params)
            .compose(SingleTransformer.INSTANCE)
            .map(ApiResponseMapper2(0))

        // A mapped value of 0 means success; any other number is reported as a failure without
        // error detail.
        return  delete.subscribeSingleWithDefaultRetry(
            { response : Int  ->   if (response == 0)  generalListener.onRefreshFinished(ApiResult.SUCCESS)
           else generalListener.onRefreshFinished(ApiResult.fromApiException(null))},
            { throwable: Throwable -> generalListener.onRefreshFinished(ApiResult.fromApiException(throwable as? BaseApiException)) }
        )
    }

    /**
     * Loads support tickets; only the tickets from the parser reach the listener.
     */
    override fun getSettings():  Disposable {
        val settings = zendeskRepository.zendeskApi.getTickets()
            .compose(SingleTransformer.INSTANCE)
            .map(ApiResponseMapper2(1))

        return  settings.subscribeSingleWithDefaultRetry(
            { response : ZendeskTicketsParser -> generalListener.onTicketsLoaded(ApiResult.SUCCESS, response.tickets)} ,
            { throwable: Throwable -> generalListener.onTicketsLoaded(ApiResult.fromApiException(throwable as? BaseApiException), null) }
        )
    }

    /**
     * The result type is account.ApiService, imported under the alias BillHistoryResponse, and the
     * whole object is passed to onServiceResult.
     */
    override fun getWallet(): Disposable  {
        val wallet = billsRepository.fetchLatestInvoice()

        return  wallet.subscribeSingleWithDefaultRetry(
            { response : BillHistoryResponse -> generalListener.onServiceResult(ApiResult.SUCCESS, response) },
            { throwable :  Throwable -> generalListener.onServiceResult(ApiResult.fromApiException(throwable as? BaseApiException), null) }
        )
    }

    /**
     * Same flag split as getUsageHistory, but with the ID digits sent under "id_digits" and mapped
     * by TaggedFunction with the verification repository; the older path uses verifyIdDigits with
     * SettingsMapper.
     */
    override fun checkEligibility(passcodeValue: String): Disposable {
        val eligibility =
            if (FeatureFlags.getInstance().isVerificationTokenEnabled()) {
                val repository = profileV4Repository.verificationRepo
                val body= mapOf("id_digits" to passcodeValue)
                repository.profileV4Api.verifyProfile(body)
                    .map(TaggedFunction(repository, 0))
            } else {
            profileV4Repository.profileApi.verifyIdDigits(passcodeValue)
                .compose(SingleTransformer.INSTANCE)
                .map(SettingsMapper(0))
        }
        // Failure reports false together with the error, just as in getUsageHistory.
        return eligibility.subscribeSingleWithDefaultRetry(
            { response : Boolean -> generalListener.onNotificationsToggled(ApiResult.SUCCESS, response) },
            { throwable:  Throwable ->  generalListener.onNotificationsToggled(ApiResult.fromApiException(throwable as? BaseApiException), false) }
        )
    }

    /**
     * Both the addon id and the action's text are URL-encoded before being handed to fetchAccount.
     */
    override fun changeSubscription(action: SubscribeAction, addonId: String): Disposable {
        val encodedAddonId = URLEncoder.encode(addonId, "utf-8")
        val actionId = URLEncoder.encode(action.toString(), "utf-8")

        // Subscribed directly with consumer objects that receive this repository, so there is no
        // default retry and no listener call here.
        return accountRepository.fetchAccount(encodedAddonId, actionId)
            .subscribe(
                ResultConsumer(this, 0),
                CallbackConsumer(this, 0))

    }

    /**
     * Joins the keys with commas, putting a comma only between entries: {"a","b"} becomes "a,b" in
     * the set's iteration order, and an empty set becomes an empty string.
     */
    override fun updateConsent(keysSet: Set<String>): Disposable {
        val builder = StringBuilder()
        for (key in keysSet) {
            if (builder.isNotEmpty()) builder.append(',')
            builder.append(key)
        }

        val keys = builder.toString()
        val scope = "ecosystem"

        // An unsuccessful response is filtered out, and toSingle turns the empty result into a
        // NoSuchElementException, which reaches the error branch below with errorCode -1.
        val settings = settingsV4Repository.settingsApi.getOptionList(keys, scope)
            .filter(SuccessfulResponsePredicate.INSTANCE)
            .map(ResponseBodyMapper.INSTANCE)
            .toSingle()
            .map(ResponseMapper(1))

        return  settings.subscribeSingleWithDefaultRetry(
            { response: Map<String, Any> ->
                settingsListener.trackEvents(response) } ,
            { e: Throwable ->
                val exception =  e as? BaseApiException
                // -1 stays as the error code unless the exception carries its own code; only
                // TransportLevelException and LogicLevelException supply one.
                var errorCode = -1
                if (exception is TransportLevelException) {
                    errorCode = exception.errorCode
                    Logger2.tag("TelcoRepoV4").log( "getExceptionErrorCode: TransportLevelException, e=" + e.message + ", errorCode="  + errorCode )
                } else if (exception is LogicLevelException) {
                    errorCode = exception.errorCode
                    Logger2.tag("TelcoRepoV4").log( "getExceptionErrorCode: TransportLevelException, e=" + e.message + ", errorCode="  + errorCode )
                } else {
                    Logger2.tag("TelcoRepoV4").log( "getExceptionErrorCode: BaseApiException, e=" + e.message)
                }
                // The error code is passed to trackScreen, while success passes the map of options
                // to trackEvents.
                settingsListener.trackScreen( errorCode)  } )
    }

}
