package bills;

import io.reactivex.functions.Function;
import okhttp3.ResponseBody;
import org.json.JSONTokener;
import retrofit2.Response;

/** Parses a response body as JSON: a JSONObject or a JSONArray, whichever the body holds. */
public final class ResponseBodyMapper implements Function<Response<ResponseBody>, Object> {
    public static final ResponseBodyMapper INSTANCE = new ResponseBodyMapper();

    @Override
    public Object apply(Response<ResponseBody> response) throws Exception {
        return new JSONTokener(response.body().string()).nextValue();
    }
}
