package com.alsabex.selfcare.core.repository

import analytics.PaymentCardTracker
import androidx.biometric.g_2
import api.ApiService
import app.bills2.BillsRepository
import bills.ResponseBodyMapper
import bills.SuccessfulResponsePredicate
import app.callbacks4.DashboardActionListener
import combiners.BonusCombiner
import com.alsabex.api.http.exception.BaseApiException
import com.alsabex.api.http.exception.LogicLevelException
import com.alsabex.api.http.exception.TransportLevelException
import com.alsabex.api.model.account.PaymentType
import com.alsabex.api.model.account.PlanUpgradeModel
import com.alsabex.api.model.account.SubscribeAction
import com.alsabex.selfcare.AmApplication
import com.alsabex.selfcare.core.controller.transport.TransportLayerException
import com.alsabex.selfcare.dashboard.telco.repo.network.CirclesZeroDashboardObserver
import com.alsabex.selfcare.dashboard.telco.repo.network.CirclesZeroDashboardZipper
import com.alsabex.selfcare.dashboard.telco.repo.network.DashboardObserver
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
import dates.DateUtils
import device.DeviceIdProvider
import events.TransportManager
import app.settings.FeatureFlags
import inapp.AppConfig
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import listeners.GeneralListener
import listeners.SettingsListener
import listeners.SupportListener
import logging.Logger2
import settings.flags.LoginFlags
import models.BillHistoryResponse
import models.PlanItem
import models.ProductResponse
import models.ReferralResponse
import models.SupportDetails
import network.ApiSingleTransformer
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody
import org.json.JSONException
import prefs.AccountPreferences
import prefs.UserPreferences
import profile2.UpdateProfileRequestDto
import profile2.UpdateProfileResponseDto
import referrals.ReferralsRepository
import repo.AccountMappers
import app.mapping2.AccountService
import app.mapping2.AnalyticsApiHolder
import repo.BirthdayVerificationMapper
import repo.BonusBuilder
import repo.BonusHistoryMapper
import app.mapping2.BonusResponseParser
import repo.BoostAvailableMapper
import repo.ComponentsMapper
import repo.CountryListMapper
import repo.CustomizeDataCombiner
import repo.DocumentUploadMapper
import repo.IdentityVerificationMapper
import repo.ImageMappers
import repo.JsonMappers
import repo.LeaderboardMapper
import repo.LogoutErrorConsumer
import repo.LogoutSuccessConsumer
import repo.NicknameMapper
import repo.PasscodeVerificationMapper
import app.mapping2.PlanRepository
import repo.PortInStateMapper
import repo.ProfileEmailMapper
import repo.ProfileImageMappers
import repo.ProfileMappers
import app.mapping2.ProfileUpdateCombiner
import app.mapping2.ProfileVerificationHolder
import repo.PromoMappers
import app.mapping2.PromotionsApiHolder
import repo.PurchaseMappers
import app.mapping2.RatesMapper
import app.mapping2.RegistrationApiHolder
import repo.SettingsMappers
import app.mapping2.SettingsRepository
import repo.SubscriptionErrorConsumer
import repo.SubscriptionSuccessConsumer
import repo.UpgradeMappers
import app.mapping2.UpgradePlanMapper
import repo.VerificationRepository
import repo.VerificationResultMapper
import app.mapping2.ZendeskApiHolder
import repo.ZendeskMapper
import app.login.request.Logout
import app.parser.BoostAddonsResponse
import app.parser.CountryListResponse
import responses.CreditCapBillPayResponse
import app.parser.DevicesResponse
import responses.ProfileResponse
import responses.PurchaseResponse
import app.parser.ResultStatusResponse
import responses.TalkCreditResponse
import responses.UpgradeResponse
import app.parser.ZendeskTicketsParser
import transport.error.ApiResult
import retrofit2.HttpException
import retrofit2.Response
import retry.Retries
import rx.subscribeSingleWithDefaultRetry
import app.animation.SingleTransformer
import session.SessionStore
import transformers.IoSingleTransformer
import network.auth.LoginApi
import java.io.File
import java.net.URLEncoder
import java.util.Date
import java.util.Locale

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
    commonEventTransportManager: TransportManager,
    inAppConfig: AppConfig,
    private val loginPrefs: SessionStore,
    private val verificationRepo: VerificationRepository,
    private val loginFlags: LoginFlags,
) : ApiService {


    var generalListener: GeneralListener = commonEventTransportManager.accountTransportListenerProxy
    var settingsListener: SettingsListener = commonEventTransportManager.configurationTransportListenerProxy
    private var supportListener: SupportListener = commonEventTransportManager.detailsTransportListenerProxy

    override fun doUploadDocument(key: String, documentFile: File): Disposable {
        // The document is always labelled image/jpg, whatever the file actually holds.
        val requestFile = documentFile.asRequestBody("image/jpg".toMediaTypeOrNull())
        val body = MultipartBody.Part.createFormData("content", "content", requestFile)

        val observable = profileV4Repository.profileApi.uploadDocument(body, key)
            .compose(SingleTransformer.INSTANCE)
            .map(DocumentUploadMapper.INSTANCE)

      return  observable.subscribeSingleWithDefaultRetry(
            { s: String -> generalListener.onDocumentUploaded(ApiResult.SUCCESS, key, s)} ,
            { _ : Throwable ->  generalListener.onDocumentUploaded(ApiResult.fromApiException(null), key, null) }
        )
    }

    override fun buyTalkCredit(addonId: String): Disposable {
        val encodedAddonId = URLEncoder.encode(addonId, "utf-8")
        val action = SubscribeAction.subscribe.toString()
        val uuid = g_2.m().toString()
        val observable = accountRepository.accountApi.submitOrder(encodedAddonId, action, uuid)
            .compose(SingleTransformer.INSTANCE)
            .map(AccountMappers.TALK_CREDIT)

      return  observable.subscribeSingleWithDefaultRetry(
            { result: TalkCreditResponse -> generalListener.onTalkCreditBought(ApiResult.ofCode(result.status)) },
            { throwable : Throwable ->  generalListener.onTalkCreditBought(ApiResult.fromApiException(throwable as? BaseApiException)) }
        )

    }

    override fun purchaseBoost(addonId : String?, itemValue :  String?, paymentType: PaymentType?,
                             windowPayment : Boolean): Disposable {
        val params = HashMap<String, String>()
        // The id, and the free_id that depends on it, are sent only when addonId is not blank;
        // action and payment are always sent.
        if (!addonId.isNullOrBlank()) {
            // free_id is added only for window payments that come with a non-blank item value.
            if(windowPayment && !itemValue.isNullOrBlank())   params["free_id"] = itemValue
            val id = URLEncoder.encode(addonId, "utf-8")
            params["id"] = id
        }
        val action = URLEncoder.encode(SubscribeAction.subscribe.toString(), "utf-8")

        params["action"] = action

        // A null paymentType is encoded as the text "null". The one-argument encode uses the
        // platform default charset, unlike the explicit utf-8 calls around it.
        val payment = URLEncoder.encode(paymentType.toString())
        params["payment"] = payment

        val paymentAction = accountRepository.accountApi.payment(params)

          return  paymentAction
            .compose(SingleTransformer.INSTANCE)
               .map(PurchaseMappers.BOOST)
               .subscribeSingleWithDefaultRetry(
                { response: PurchaseResponse ->
                    generalListener.onBoostPurchased(ApiResult.ofCode(response.status), response.popup)
              },
                { throwable : Throwable ->
                    val transportError = throwable as?  TransportLevelException
                    // Only TransportLevelException details reach the listener; any other error is
                    // reported with code 0, an empty title and a null message.
                    val maError = transportError?.errorTitle ?: ""
                   generalListener.onBoostPurchased(ApiResult(false, -1, TransportLayerException
                    (transportError?.errorCode ?: 0, maError, transportError?.message)), null)
              }
        )

    }

    override fun getUserProfileDetails(): Disposable {
        val apiRequest = profileV4Repository.profileApi.getTelcoProfile()
            .map(JsonMappers.RESPONSE_BODY)
            .map(ProfileMappers.USER_PROFILE)

      return  apiRequest.subscribeSingleWithDefaultRetry(
            { profile: ProfileResponse ->  settingsListener.onUserProfileDetails( ApiResult.SUCCESS, profile.userProfile) }  ,
        { throwable: Throwable ->  settingsListener.onUserProfileDetails( ApiResult.fromApiException(throwable as? BaseApiException), null) }
        )
    }

    override fun doUpdateUserDetails(emailAddress: String,
                                     updateEmail: Boolean,
                                     nickName: String,
                                     updateNickName: Boolean,
                                     profileImage: File?,
                                     updateAvatar: Boolean
    ): Disposable {
        val updateProfileRequestDto = UpdateProfileRequestDto(updateEmail, emailAddress, updateNickName, nickName, updateAvatar, profileImage)
        // Each of the three updates becomes Single.just("") when not requested, so the zip below
        // always has three sources and completes even when nothing changed.
        val emailApiRequest = updateProfileRequestDto.emailAddress.let { email ->
            if (!updateProfileRequestDto.hasUpdatedEmail)
                Single.just("")
            else profileV4Repository.profileApi.setEmail(email, g_2.m().toString())
                .map(ProfileEmailMapper(email))
        }
        val nicknameApiRequest = updateProfileRequestDto.nickname.let { nick ->
            if (!updateProfileRequestDto.hasUpdatedNickname)
                Single.just("")
            else {
                val params = mapOf("nickname" to nick)
                profileV4Repository.profileApi.setProfileDetails(params)
                    .map(NicknameMapper(nick, 0))
            }
        }
        val profileImageRequest = updateProfileRequestDto.profileImage.let { file ->
            if (!updateProfileRequestDto.hasUpdatedProfileImage)
                Single.just("")
            else if (file == null) { // delete profile image
                profileV4Repository.profileApi.deleteProfileImage().map(ProfileImageMappers.DELETE_AVATAR)
            } else {
                val filePart = MultipartBody.Part.createFormData(
                    "content", file.name, file.asRequestBody("image".toMediaTypeOrNull())
                )
                profileV4Repository.profileApi.uploadProfileImage(filePart)
                    .map(ImageMappers.UPLOAD_AVATAR)
            }
        }

        // The combiner runs only when all three requests succeed; one failure fails the whole
        // update and the error callback reports all three flags as false.
        val updateProfileRequest = Single.zip(
            emailApiRequest,
            nicknameApiRequest,
            profileImageRequest,
            ProfileUpdateCombiner(profileV4Repository, updateProfileRequestDto)
        )

      return  updateProfileRequest.subscribeSingleWithDefaultRetry(
        { result : UpdateProfileResponseDto -> generalListener.onUserDetailsUpdated(ApiResult.SUCCESS, result.fileId, updateAvatar, updateEmail,  updateNickName)} ,
        { throwable :  Throwable ->  generalListener.onUserDetailsUpdated(ApiResult.fromApiException(throwable as? BaseApiException), null, false,  false,  false)}
    )
    }

    override fun doActivateBonus(bonusId : String): Disposable {
        val apiRequest = bonusRepository.activateBonus(bonusId)

      return  apiRequest.subscribeSingleWithDefaultRetry(
          { status: Int -> generalListener.onBonusActivated(ApiResult.ofCode(status)) },
          { throwable : Throwable ->  generalListener.onBonusActivated(ApiResult.fromApiException(throwable as? BaseApiException)) }
        )
    }

    override fun doSaveSettings(
        key: String,
        value: Any?
    ): Disposable {
        val params = HashMap<String, Any>()
        params["option_id"] = URLEncoder.encode(key, "utf-8")
        params["app_type"] = URLEncoder.encode("ecosystem", "utf-8")
        val uuid = g_2.m().toString()
        params["uuid"] = URLEncoder.encode(uuid, "utf-8")

        // A null value sends no value or value_type. Types other than String, Int and Boolean fall
        // through the when and are sent the same way.
        value?.let { setting ->
            when{
                setting is String -> {
                    params["value"] = URLEncoder.encode(setting, "utf-8")
                    params["value_type"] = URLEncoder.encode("String", "utf-8")
                }
                setting is Int -> {
                    // Integers are put as the number itself, without URL-encoding, which is why
                    // this map holds Any rather than String.
                    params["value"] = setting
                    params["value_type"] = URLEncoder.encode("Integer", "utf-8")
                }
                setting is Boolean -> {
                   // Booleans are sent as "1" or "0".
                   val booleanValue = if (setting == true ) URLEncoder.encode("1", "utf-8") else  URLEncoder.encode("0", "utf-8")
                    params["value"] = booleanValue
                    params["value_type"] = URLEncoder.encode("Boolean", "utf-8")
                }
            }
        }

        val subscribe = settingsV4Repository.settingsApi.fetchSettings(params)
            .map(SettingsMappers.SAVE_SETTINGS)

      return  subscribe.subscribeSingleWithDefaultRetry(
            { result : Boolean  ->
                if(result) settingsListener.onSettingSaved(key, value) else settingsListener.onSettingSaved(key, -1)
            }
        ) {  _ : Throwable -> settingsListener.onSettingSaved(key, -1) }
    }

    override fun getBonusHistoryListData(): Disposable {

        val plans = bonusRepository.accountApi.getBonusHistory()
            .compose(SingleTransformer.INSTANCE)
            .map(BonusHistoryMapper.INSTANCE)
      return  plans.subscribeSingleWithDefaultRetry(
            { planList: List<Any> -> generalListener.onBonusHistoryListData(ApiResult.SUCCESS, planList) }  ,
            { throwable: Throwable -> generalListener.onBonusHistoryListData(ApiResult.fromApiException(throwable as? BaseApiException), null) }
        )
    }

    override fun subscribeComponents(plans: List<PlanItem>): Disposable {
        val params = JsonObject()
        val paramsArray = JsonArray()

        // Every plan item becomes one {id, action, type} object inside the "extra" array, and the
        // request uuid is added next to that array.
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
            params.addProperty("uuid", g_2.m().toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val update = accountRepository.accountApi.updateContacts(params)
            .compose(SingleTransformer.INSTANCE)
            .map(ComponentsMapper.INSTANCE)

      return  update.subscribeSingleWithDefaultRetry(
            { response: ResultStatusResponse ->  generalListener.onComponentsSubscribed(ApiResult.ofCode(response.status)) }  ,
            { throwable: Throwable -> val transportError = throwable as?  TransportLevelException
                     val maError = transportError?.errorTitle ?: ""
                     generalListener.onComponentsSubscribed(ApiResult(false, -1, TransportLayerException(transportError?.errorCode ?: 0, maError, transportError?.message))) }
        )
    }

    override fun getLeaderboardScreenData(): Disposable {

        val account = bonusRepository.accountApi.getLeaderboard()
            .compose(SingleTransformer.INSTANCE)
            .map(LeaderboardMapper.INSTANCE)

      return  account.subscribeSingleWithDefaultRetry(
            { response: LeaderBoardScreenData -> generalListener.onLeaderboardScreenData(ApiResult.SUCCESS, response) }  ,
         { throwable: Throwable ->  generalListener.onLeaderboardScreenData(ApiResult.fromApiException(throwable as? BaseApiException), null) }
        )
    }

    override fun setPromoCode(promoCode: String): Disposable {
        val prom = promotionsRepository.promotionsApi.getPromotion(promoCode)
            .compose(ApiSingleTransformer.INSTANCE)
            .map(PromoMappers.PROMO_CODE)

      return  prom.subscribeSingleWithDefaultRetry(
        { response : ProductResponse  -> generalListener.onPromoCodeSet(ApiResult.SUCCESS, response)} ,
        { throwable: Throwable ->  generalListener.onPromoCodeSet(ApiResult.fromApiException(throwable as? BaseApiException), null)}
        )
    }

    override fun upgradePlan(startDate: Date?): Disposable {
    // A blank or missing plan type falls back to "CirclesZero"; it is lowercased with the device
    // locale before it is sent.
    var    flow = UserPreferences.getInstance().getPlanNameType()
           if (flow.isNullOrBlank()) flow = "CirclesZero"
        flow = flow.lowercase(Locale.getDefault())
        // Without a start date an empty string is sent as the date parameter.
        val dateParam = if (startDate != null) DateUtils.getStringByDate(startDate) else ""
        val dateIso = URLEncoder.encode(dateParam, "utf-8")
        val plan = accountRepository.accountApi.upgradePlan(flow, dateIso)
            .compose(SingleTransformer.INSTANCE)
            .map(UpgradePlanMapper.INSTANCE)

      return  plan.subscribeSingleWithDefaultRetry(
            { response : UpgradeResponse -> generalListener.onPlanUpgraded(ApiResult.ofCode(response.status)) }  ,
         { throwable: Throwable -> generalListener.onPlanUpgraded(ApiResult.fromApiException(throwable as? BaseApiException)) }
        )
    }

    override fun getPortInState(): Disposable {

        val options = accountRepository.accountApi.getPortInState()
            .compose(SingleTransformer.INSTANCE)
            .map(PortInStateMapper.INSTANCE)

      return  options.subscribeSingleWithDefaultRetry(
          { response: PortInStatusModel -> generalListener.onPortInState(ApiResult.SUCCESS, response) }  ,
           { throwable:  Throwable -> generalListener.onPortInState(ApiResult.fromApiException(throwable as? BaseApiException), null) }
        )
    }

    override fun doCreditCapBillPayNow(): Disposable {
        val bills =  billsRepository.getCreditCapBillPayNow(URLEncoder.encode("true", "utf-8"))

      return  bills.subscribeSingleWithDefaultRetry(
            { response:  CreditCapBillPayResponse -> generalListener.onCreditCapBillPayNow(ApiResult.SUCCESS, response.data) } ,
            { throwable: Throwable -> generalListener.onCreditCapBillPayNow(ApiResult.fromApiException(throwable as? BaseApiException), null) }
        )
    }

    override fun doBirthdayVerification(dayOfBirth: Int, monthOfBirth: Int, yearOfBirth: Int): Disposable {
        // With verification tokens enabled, the date of birth goes to the verifyProfile call;
        // otherwise the older verify-date-of-birth endpoint is used.
        val plans =   if (FeatureFlags.Provider.get().isVerificationTokenEnabled()) {
            val repository = profileV4Repository.verificationRepository
                val body= mapOf("day_of_birth" to dayOfBirth,"month_of_birth" to monthOfBirth, "year_of_birth" to yearOfBirth)
                    repository.profileApi.verifyProfile(body)
                        .map(IdentityVerificationMapper(repository, 0))
            } else {
            profileV4Repository.profileApi.verifyDateOfBirth(dayOfBirth, monthOfBirth, yearOfBirth)
                .compose(SingleTransformer.INSTANCE)
                .map(BirthdayVerificationMapper.INSTANCE)
        }

      return  plans.subscribeSingleWithDefaultRetry(
        { response : Boolean  -> generalListener.onBirthdayVerified(ApiResult.SUCCESS, response)} ,
        { throwable: Throwable ->  generalListener.onBirthdayVerified(ApiResult.fromApiException(throwable as? BaseApiException), false)}
        )
    }

    override fun getCountryListData(): Disposable {
        val countries = planRepository.planApi.getCountryList()
            .compose(SingleTransformer.INSTANCE)
            .map(CountryListMapper.INSTANCE)

      return  countries.subscribeSingleWithDefaultRetry(
         { response: CountryListResponse ->  generalListener.onCountryListData(ApiResult.SUCCESS, response.topCountries, response.countries) },
        { throwable: Throwable -> generalListener.onCountryListData(ApiResult.fromApiException(throwable as? BaseApiException), null, null) }
        )
    }

    override fun addReferralCode(referralCode: String): Disposable {
        val encodedCode = URLEncoder.encode(referralCode, "utf-8")

        val params = JsonObject()
        params.addProperty("code", encodedCode)

         // Retry is set to 0 here, so a failed referral request is not repeated at this step.
         val referrals = Retries.withRetry(0L, referralsRepository.apiService.post(params))
         return   referrals.subscribeSingleWithDefaultRetry(
                { response: ReferralResponse ->  generalListener.onReferralCodeAdded(ApiResult.SUCCESS, response)},
                { throwable: Throwable ->
                    val errorMsg = (throwable as? HttpException  )?.response()?.errorBody()?.string()
                    errorMsg?.let {
                        val response = Gson().fromJson(errorMsg, ReferralResponse:: class.java)
                        generalListener.onReferralCodeAdded(ApiResult.fromApiException(null), response) }
                       ?: generalListener.onReferralCodeAdded(ApiResult.fromApiException(throwable as? BaseApiException), null)
                })
    }

    override fun getBoostAvailableDetails(): Disposable {
        val addons = accountRepository.accountApi.getBoostAvailable(emptyMap())
            .compose(IoSingleTransformer.INSTANCE)
            .map(BoostAvailableMapper.INSTANCE)

      return  addons.subscribeSingleWithDefaultRetry(
            { response: BoostAddonsResponse -> generalListener.onBoostAvailableDetails(ApiResult.SUCCESS, response.boostAddons) }  ,
       { throwable: Throwable -> generalListener.onBoostAvailableDetails(ApiResult.fromApiException(throwable as? BaseApiException), null) }
        )
    }

    override fun getPromoPurchaseRedirectUrl(addonId: String): Disposable {

        val invoice = promotionsRepository.promotionsApi.getPromoRedirect(addonId).compose(SingleTransformer.INSTANCE)
            .map(UpgradeMappers.PROMO_REDIRECT_URL)

      return  invoice.subscribeSingleWithDefaultRetry(
            { response: String -> generalListener.onPromoPurchaseRedirectUrl(ApiResult.SUCCESS, response)} ,
            { throwable: Throwable -> generalListener.onPromoPurchaseRedirectUrl(ApiResult.fromApiException(throwable as? BaseApiException), null)}
        )
    }

    override fun getCirclesZeroUpgradeDetails(): Disposable {
        val user = UserPreferences.getInstance()
        // Unlike upgradePlan, there is no fallback here, so the plan type must be present when
        // this is called.
        val plan = user.getPlanNameType().lowercase(Locale.getDefault())
        val address = accountRepository.accountApi.getCirclesZeroUpgrade(plan)
            .compose(SingleTransformer.INSTANCE)
            .map(UpgradeMappers.CIRCLES_ZERO_UPGRADE)

      return  address.subscribeSingleWithDefaultRetry(
            { response: PlanUpgradeModel ->  generalListener.onCirclesZeroUpgradeDetails(ApiResult.SUCCESS, response) } ,
            { throwable:  Throwable ->  generalListener.onCirclesZeroUpgradeDetails(ApiResult.fromApiException(throwable as? BaseApiException), null) }
        )
    }

    override fun getNotifications(): Disposable {

        val deviceIdScope = DeviceIdProvider.getDeviceId(
            AmApplication.appContext(),
            "com.alsabex.selfcare.id"
        )

        val logoutRequest = Logout(loginPrefs.getUserId(), deviceIdScope)
        // The logout endpoint is picked by the login flag; both variants get the same request,
        // carrying the user id and the device id scoped by the given key.
        val logout = if (loginFlags.loginV4Enabled()) userService.logoutV4(logoutRequest)
        else userService.logout(logoutRequest)

        // Unlike most methods here, this subscribes directly, without the default-retry helper, so
        // a failed logout is handed to the error consumer straight away.
        return logout.subscribe(LogoutSuccessConsumer(this, 0),
            LogoutErrorConsumer(this, 0))
    }

    override fun clearSession() {
        // Only one branch runs: the Golden Circle path takes priority, and a terminated plan that
        // is not Golden Circle triggers no dashboard load at all.
        if (AccountPreferences.getInstance().getIsGoldenCircleUser()) {
            val zero = RetrofitDashboardApiManagerCirclesZero()
            val listener = generalListener
            val map = HashMap<String, String>()
            map["page"] = "telcodashboard"
            val list = ArrayList<Single<Response<ResponseBody>>>()
            val io = Schedulers.io()
            // Each call retries up to three times on its own, so one flaky endpoint is retried
            // without repeating the requests that already succeeded.
            list.add(zero.bonusRepository.value.accountApi.getDashboardBonus(map).subscribeOn(io).observeOn(AndroidSchedulers.mainThread()).retry(3L))
            list.add(zero.accountRepository.value.accountApi.getDashboardUsage(map).subscribeOn(io).observeOn(AndroidSchedulers.mainThread()).retry(3L))
            list.add(zero.accountRepository.value.accountApi.getBoostAvailable(map).subscribeOn(io).observeOn(AndroidSchedulers.mainThread()).retry(3L))
            list.add(zero.accountRepository.value.accountApi.getDashboardBills(map).subscribeOn(io).observeOn(AndroidSchedulers.mainThread()).retry(3L))
            list.add(zero.bonusRepository.value.accountApi.getDashboardRewards(map).subscribeOn(io).observeOn(AndroidSchedulers.mainThread()).retry(3L))
            list.add(zero.zendeskRepository.value.zendeskApi.getZendeskTickets().subscribeOn(io).observeOn(AndroidSchedulers.mainThread()).retry(3L))
            list.add(zero.accountRepository.value.accountApi.getDashboardAddons(map).subscribeOn(io).observeOn(AndroidSchedulers.mainThread()).retry(3L))
            list.add(zero.bonusRepository.value.accountApi.getDashboardBonusDetails(map).subscribeOn(io).observeOn(AndroidSchedulers.mainThread()).retry(3L))
            list.add(zero.profileRepository.value.profileApi.getDashboardProfile(map).subscribeOn(io).observeOn(AndroidSchedulers.mainThread()).retry(3L))
            list.add(zero.accountRepository.value.accountApi.getDashboardPlan(map).subscribeOn(io).observeOn(AndroidSchedulers.mainThread()).retry(3L))
            // Single.zip waits for all ten calls; if any one still fails after its three retries,
            // the whole zip fails and none of the other results are delivered.
            Single.zip(list, CirclesZeroDashboardZipper(zero))
                .subscribe(CirclesZeroDashboardObserver(zero, listener))
        }
        else  if (!AccountPreferences.getInstance().getIsPlanTerminated()) {
            val manager = RetrofitDashboardApiManager()
            val listener = generalListener
            val map = HashMap<String, String>()
            map["page"] = "telcodashboard"
            val list = ArrayList<Single<Response<ResponseBody>>>()
            val io = Schedulers.io()
            list.add(manager.profileRepository.value.profileApi.getDashboardProfile(map).subscribeOn(io).observeOn(AndroidSchedulers.mainThread()).retry(3L))
            list.add(manager.accountRepository.value.accountApi.getDashboardPlan(map).subscribeOn(io).observeOn(AndroidSchedulers.mainThread()).retry(3L))
            // Only the profile and plan calls are zipped here, so the mapper gets a list of two
            // responses in that order.
            Single.zip(list, VerificationResultMapper(manager, 1))
                .subscribe(DashboardObserver(manager, listener))
        }
    }

    override fun getProfileScreenData(): Disposable {

        val campaigns = profileV4Repository.profileApi.getTelcoProfile()
            .map(JsonMappers.RESPONSE_BODY)
            .map(ProfileMappers.USER_PROFILE)

      return  campaigns.subscribeSingleWithDefaultRetry(
            {
                profile : ProfileResponse ->
                generalListener.onProfileScreenData(ApiResult.SUCCESS, ProfileDataModel(profile.userProfile))
                // The card info is saved after the listener has already received the profile; a
                // missing card passes null values.
                PaymentCardTracker.setCardInfo(profile.userProfile?.creditCardInfo?.last4Digits, profile.userProfile?.creditCardInfo?.cardType?.name )
            } ,
        { throwable :  Throwable -> generalListener.onProfileScreenData(ApiResult.fromApiException(throwable as? BaseApiException), null)}
        )
    }

    override fun getDevicePlanDetails(): Disposable {
        val vouchers = accountRepository.accountApi.getDevicePlan()
            .compose(SingleTransformer.INSTANCE)
            .map(JsonMappers.DEVICE_PLAN)

      return  vouchers.subscribeSingleWithDefaultRetry(
            { response:  DevicesResponse -> generalListener.onDevicePlanDetails(ApiResult.SUCCESS, response.devices, response.comboInfo) } ,
       { throwable:  Throwable -> generalListener.onDevicePlanDetails(ApiResult.fromApiException(throwable as? BaseApiException), null, null) }
        )
    }

    override fun getRatesScreenData(countryIso : String): Disposable {
        val voucherOrders = planRepository.planApi.getRates(countryIso)
            .compose(SingleTransformer.INSTANCE)
            .map(RatesMapper.INSTANCE)

        return voucherOrders.subscribeSingleWithDefaultRetry(
            { response:  RatesModel -> generalListener.onRatesScreenData(ApiResult.SUCCESS, response) } ,
         { throwable:  Throwable -> generalListener.onRatesScreenData(ApiResult.fromApiException(throwable as? BaseApiException), null) }
        )
    }

    override fun doPortIn(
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

        if (FeatureFlags.Provider.get().isVerificationTokenEnabled()) {
            // The token is added only when verification tokens are enabled.
            params["token"] = verificationRepo.getTempToken2()
        }
        // Entries from docs are added last, so a docs key with the same name replaces the value
        // set above.
        docs?.let { if (docs.isNotEmpty()) {
            params.putAll(docs)
        }
        }

        // encodedMap is built from params but the request below sends params itself, so values in
        // the port-in request are sent as given here, not URL-encoded by this step.
        val encodedMap: Map<String, String> = params.entries.associate { (key, value) ->
            key to URLEncoder.encode(value, "utf-8")
        }


       val submitOrder = accountRepository.accountApi.portIn(params)
            .compose(SingleTransformer.INSTANCE)
            .map(ProfileImageMappers.PORT_IN)

        return submitOrder.subscribeSingleWithDefaultRetry(
            { response:  Int -> generalListener.onPortIn(ApiResult.ofCode(response)) } ,
            { throwable:  Throwable -> generalListener.onPortIn(ApiResult.fromApiException(throwable as? BaseApiException)) }
        )
    }

    override fun getBonusScreenData(): Disposable {
        val preferences = bonusRepository.preferences
        // The plan type decides which endpoints are zipped: monthly and minutes plans use five
        // sources, roaming and subscribed plans use two, and all other plans use six.
        val data =
           if (preferences.isMonthlyBill() || preferences.isMinutesPlan())
               Single.zip(
            bonusRepository.bonusApi.getBonusPlan(),
            bonusRepository.accountApi.getFirstPlan(),
            bonusRepository.accountApi.getDashboardAddons(),
            bonusRepository.accountApi.getBonusHistory(),
            bonusRepository.bonusApi.getBonusList(),
             DashboardActionListener(bonusRepository)
            )
          else if (preferences.isRoamingPlan() || preferences.isSubscribedPlan())
                Single.zip(
                    bonusRepository.bonusApi.getBonusList(),
                    bonusRepository.accountApi.getBonusHistory(),
                    BonusCombiner(bonusRepository))
         else Single.zip(
            bonusRepository.bonusApi.getBonusPlan(),
            bonusRepository.bonusApi.getBonusPlanV2(),
            bonusRepository.accountApi.getFirstPlan(),
            bonusRepository.accountApi.getDashboardAddons(),
            bonusRepository.accountApi.getBonusHistory(),
            bonusRepository.bonusApi.getBonusList(),
               BonusBuilder(bonusRepository)
        )

        return data.subscribeSingleWithDefaultRetry(
            { response:  BonusScreenDataModel -> generalListener.onBonusScreenData(ApiResult.SUCCESS, response) } ,
            { _ :  Throwable -> generalListener.onBonusScreenData(ApiResult.fromApiException(null), null) }
        )
    }

    override fun getCustomizeScreenData(): Disposable {
        val settingsPlan = accountRepository.accountApi.getSettingsPlan()
            .map(JsonMappers.RESPONSE_BODY)
            .map(ImageMappers.SETTINGS_PLAN)
        // The sphere call goes through filter and then toSingle, so an unsuccessful response makes
        // the Maybe empty and becomes a failure, which fails the whole zip.
        val sphere = accountRepository.accountApi.getSphere()
            .filter(SuccessfulResponsePredicate.INSTANCE)
            .map(ResponseBodyMapper.INSTANCE)
            .toSingle()
            .map(PromoMappers.SPHERE)
        val addonSettings = accountRepository.accountApi.getAddonSettings()
            .map(JsonMappers.RESPONSE_BODY)
            .map(SettingsMappers.ADDON_SETTINGS)

        return  Single.zip(settingsPlan, sphere, addonSettings, CustomizeDataCombiner.INSTANCE)
            .subscribeSingleWithDefaultRetry(
            { response : CustomizeDataModel? -> generalListener.onCustomizeScreenData(ApiResult.SUCCESS, response)} ,
            { throwable:  Throwable -> generalListener.onCustomizeScreenData(ApiResult.fromApiException(throwable as? BaseApiException), null) }
        )
    }

    override fun getSupportDetails(): Disposable  {
        val support = settingsV4Repository.settingsApi.getSupport()
            .compose(SingleTransformer.INSTANCE)
            .map(AccountMappers.SUPPORT_DETAILS)

        return  support.subscribeSingleWithDefaultRetry(
            { response : SupportDetails -> supportListener.onSupportDetails(ApiResult.SUCCESS, response)},
            { throwable: Throwable -> supportListener.onSupportDetails(ApiResult.fromApiException(throwable as? BaseApiException), null) }
        )
    }

    override fun cancelPorting(portingNumber: String): Disposable {
        // The token is read on every call but sent only when verification tokens are enabled.
        val tempToken = verificationRepo.getTempToken2()
        val params : MutableMap<String, Any> = mutableMapOf("porting_number" to portingNumber)
        if (FeatureFlags.Provider.get().isVerificationTokenEnabled())
            params["token"] = tempToken

        val delete = accountRepository.accountApi.cancelPorting(params)
            .compose(SingleTransformer.INSTANCE)
            .map(ProfileMappers.CANCEL_PORTING)

        return  delete.subscribeSingleWithDefaultRetry(
            { response : Int  ->   if (response == 0)  generalListener.onPortingCancelled(ApiResult.SUCCESS)
           else generalListener.onPortingCancelled(ApiResult.fromApiException(null))},
            { throwable: Throwable -> generalListener.onPortingCancelled(ApiResult.fromApiException(throwable as? BaseApiException)) }
        )
    }

    override fun getZendeskTickets():  Disposable {
        val settings = zendeskRepository.zendeskApi.getZendeskTickets()
            .compose(SingleTransformer.INSTANCE)
            .map(ZendeskMapper.INSTANCE)

        return  settings.subscribeSingleWithDefaultRetry(
            { response : ZendeskTicketsParser -> generalListener.onZendeskTickets(ApiResult.SUCCESS, response.tickets)} ,
            { throwable: Throwable -> generalListener.onZendeskTickets(ApiResult.fromApiException(throwable as? BaseApiException), null) }
        )
    }

    override fun getBillHistoryDetails(): Disposable  {
        val wallet = billsRepository.getBillHistory()

        return  wallet.subscribeSingleWithDefaultRetry(
            { response : BillHistoryResponse -> generalListener.onBillHistoryDetails(ApiResult.SUCCESS, response) },
            { throwable :  Throwable -> generalListener.onBillHistoryDetails(ApiResult.fromApiException(throwable as? BaseApiException), null) }
        )
    }

    override fun verifyUserPasscode(passcodeValue: String): Disposable {
        val eligibility =
            if (FeatureFlags.Provider.get().isVerificationTokenEnabled()) {
                val repository = profileV4Repository.verificationRepository
                val body= mapOf("id_digits" to passcodeValue)
                repository.profileApi.verifyProfile(body)
                    .map(VerificationResultMapper(repository, 0))
            } else {
            profileV4Repository.profileApi.verifyIdDigits(passcodeValue)
                .compose(SingleTransformer.INSTANCE)
                .map(PasscodeVerificationMapper.INSTANCE)
        }
        return eligibility.subscribeSingleWithDefaultRetry(
            { response : Boolean -> generalListener.onPasscodeVerified(ApiResult.SUCCESS, response) },
            { throwable:  Throwable ->  generalListener.onPasscodeVerified(ApiResult.fromApiException(throwable as? BaseApiException), false) }
        )
    }

    override fun changeSubscription(action: SubscribeAction, addonId: String): Disposable {
        val encodedAddonId = URLEncoder.encode(addonId, "utf-8")
        val actionId = URLEncoder.encode(action.toString(), "utf-8")

        return accountRepository.changeSubscription(encodedAddonId, actionId)
            .subscribe(
                SubscriptionSuccessConsumer(this, 0),
                SubscriptionErrorConsumer(this, 0))

    }

    override fun doSyncSettings(keysSet: Set<String>): Disposable {
        val builder = StringBuilder()
        for (key in keysSet) {
            // The keys are joined with commas and no trailing separator, for example {a, b}
            // becomes "a,b". An empty set sends an empty string.
            if (builder.isNotEmpty()) builder.append(',')
            builder.append(key)
        }

        val keys = builder.toString()
        val scope = "ecosystem"

        val settings = settingsV4Repository.settingsApi.getSettingsByKey(keys, scope)
            .filter(SuccessfulResponsePredicate.INSTANCE)
            .map(ResponseBodyMapper.INSTANCE)
            .toSingle()
            .map(PurchaseMappers.SETTINGS_SYNC)

        return  settings.subscribeSingleWithDefaultRetry(
            { response: Map<String, Any> ->
                settingsListener.onSettingsSynced(response) } ,
            { e: Throwable ->
                val exception =  e as BaseApiException
                // -1 is reported when the exception carries no error code, that is, when it is
                // neither a TransportLevelException nor a LogicLevelException.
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
                settingsListener.onSettingsSyncFailed( errorCode)  } )
    }

}
