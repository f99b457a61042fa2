/*
 * Retrofit interface for the survey form service. One GET loads a survey envelope by id, and two
 * POSTs run a named action on a survey, with or without a UserResponseData body. Every call sends
 * the same version and localize headers and returns an RxJava Single. The POSTs keep the raw
 * Response, so callers can read both the status and the body.
 */
package survey

import app.errors.ErrorClassified
import app.formfields.SurveyEnvelope
import app.model.userresponse.UserResponseData
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface SurveyApi {
    @ErrorClassified
    @Headers(
        "VLI-Version: v1",
        "VLI-Localize: true"
    )
    @GET("formsvc/surveys/{surveyId}")
    fun getSurvey(@Path("surveyId") surveyId: String): Single<SurveyEnvelope>

    @Headers(
        "VLI-Version: v1",
        "VLI-Localize: true"
    )
    @POST("formsvc/surveys/{surveyId}/actions/{actionType}")
    fun postSurveyActionWithBody(
        @Path("surveyId") surveyId: String,
        @Path("actionType") actionType: String,
        @Body params: UserResponseData
    ): Single<Response<ResponseBody>>

    @Headers(
        "VLI-Version: v1",
        "VLI-Localize: true"
    )
    @POST("formsvc/surveys/{surveyId}/actions/{actionType}")
    fun postSurveyAction(
        @Path("surveyId") surveyId: String,
        @Path("actionType") actionType: String
    ): Single<Response<ResponseBody>>
}
