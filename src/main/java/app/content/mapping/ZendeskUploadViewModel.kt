/*
 * Turns each UploadAction passed to execute into one network call: sending a ticket request,
 * fetching the email aggregation, uploading a file or deleting an uploaded file. Every call
 * delivers on the main thread to consumer objects built from this view model and an integer. Each
 * subscription is added to disposables2. onCleared clears disposables2, so requests still in
 * flight are disposed and deliver nothing further.
 */
package app.content.mapping

import app.callbacks6.ResultHandler
import app.dashboard.observers.FragmentResultConsumer
import app.faq.HelpServiceBundle
import app.notifications.ui.CallbackDispatcher
import app.mapping2.CallbackConsumer
import app.mapping2.ResultConsumer
import app.mapping2.RatesMapper
import app.mapping2.SwitchingConsumer
import app.schedulers.RetryHelper
import app.ui.observers.DispatchingCallback
import app.viewmodel.UiStateViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import help.center.TicketDetailsResponse
import help.center.TicketRequest
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import retrofit2.Response
import support2.ZendeskEmailResponse
import upload.UploadFileResponse

@Instrumented
class ZendeskUploadViewModel(val contactRepo: HelpServiceBundle) : app.response.ApiResponseViewModel() {
    val disposables2 = io.reactivex.disposables.CompositeDisposable()

    override fun onCleared() {
        disposables2.clear()
    }

    /**
     * A non-null argument that is not an UploadAction throws ClassCastException; null matches no
     * branch and does nothing.
     */
    override fun execute(action: Any?) {
        when (val action = action as UploadAction?) {
            is UploadAction.UploadActionRequest -> {
                val request = action.request
                // Only the delivery thread is set here; the subscription itself happens on the
                // thread that calls execute.
                disposables2.add(
                    contactRepo.sendContactRequest(request)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(CallbackConsumer(this, 12), DispatchingCallback(this, 12))
                )
            }

            is UploadAction.UploadActionFetch -> {
                // The aggregation call is passed through RetryHelper.withRetry with 1L before
                // delivery moves to the main thread.
                disposables2.add(
                    RetryHelper.withRetry(1L, contactRepo.quiltApi.fetchZendeskEmailAggregation(),
                        "quiltApi.getZendeskAggre\u2026rvableSchedulersRetry(1))")
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(SwitchingConsumer(this, 14),
                            CallbackDispatcher(this, 13))
                )
            }

            is UploadAction.UploadActionFile -> {
                val uri = action.zendeskUrl
                val mName = action.fileName
                val mFile = action.file
                val bearerToken = action.bearerToken
                val mediaType =
                    "application/binary".toMediaTypeOrNull()
                // Wraps the file as a body typed application/binary; OkHttp reads the file when
                // the body is written, not here.
                val requestBody = RequestBody.create(mediaType, mFile)
                // The upload URL appends /api/v2/uploads.json to zendeskUrl, so a base B gives
                // B/api/v2/uploads.json, and the token is sent after the Basic prefix.
                disposables2.add(
                    contactRepo.zendeskWebService.uploadFile(uri + "/api/v2/uploads.json",
                        "Basic " + bearerToken, mName, requestBody)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(FragmentResultConsumer(this, 16), ResultConsumer(this, 13))
                )
            }

            is UploadAction.UploadActionAttachment ->{
                val uri = action.zendeskUrl
                val tokenValue = action.tokenId
                val bearerToken = action.authToken
                // Example: zendeskUrl B and tokenId T give B/api/v2/uploads/T.
                val utrl = "$uri/api/v2/uploads/$tokenValue"
                disposables2.add(
                    contactRepo.zendeskWebService.deleteFile(utrl, "Basic $bearerToken")
                        .flatMap(RatesMapper.attachmentMapper as io.reactivex.functions.Function<Response<Any>, io.reactivex.Single<Response<Any>>>)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(ResultHandler(this, 12), ResultConsumer(this, 13))
                )
            }
        }
    }

    abstract class UploadResult {
        class UploadResultError(response: Response<Any>) : UploadResult()
        class UploadResultTickets(val response: ZendeskEmailResponse) : UploadResult()
        class UploadResultRequest(val response: TicketDetailsResponse) : UploadResult()
        class UploadResultFile(val response: UploadFileResponse) : UploadResult()
    }

    /**
     * Each subclass matches one branch of execute; UploadActionFetch is an object because it
     * carries no data.
     */
    abstract class UploadAction {
        class UploadActionRequest(val request: TicketRequest) : UploadAction()
        class UploadActionFile(
            val zendeskUrl: String, val fileName: String, val file: File, val bearerToken: String
        ) : UploadAction()

        class UploadActionAttachment(
            val zendeskUrl: String, val tokenId: String, val authToken: String
        ) : UploadAction()

        object UploadActionFetch : UploadAction()
    }
}
