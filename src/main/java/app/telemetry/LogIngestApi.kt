/*
 * Retrofit endpoint that posts a batch of instrumentation data for log ingestion and returns the
 * raw response body.
 */
package app.telemetry

import app.instrumentation2.InstrumentationData
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface LogIngestApi {
    @POST("beaconws/rest/beaconsvc/batchlogingestor")
    fun postInstrumentationBatch(@Body instrumentationAPIBody: InstrumentationData?): Call<ResponseBody>
}
