package app.apiclient;

/**
 * Holds a request holder together with its client id and API.
 */
final public class ApiRequest {

    /**
     * The holder for the request.
     */
    public final ApiRequestHolder holder;

    /**
     * The id for this request.
     */
    public final int clientId;

    /**
     * The API of the request.
     */
    public final com.google.android.gms.common.api.b_2<?> api;


    /**
     * @param holder      Holder for the request
     * @param apiClientId Id for the request
     * @param apiHandler  API of the request
     */
    public ApiRequest(
            final ApiRequestHolder holder,
            final int apiClientId,
            final com.google.android.gms.common.api.b_2<?> apiHandler) {

        // Fields are stored as given; null arguments are not rejected here.
        this.holder = holder;
        this.clientId = apiClientId;
        this.api = apiHandler;
    }
}
