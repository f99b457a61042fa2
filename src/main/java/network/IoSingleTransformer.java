package network;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Runs the request on the IO scheduler and hands on the "result" array of its JSON body, or the body
 * itself when it is an array (the general add-ons); an unsuccessful response, or one without a body,
 * fails with an HttpException.
 */
public final class IoSingleTransformer implements SingleTransformer<Response<ResponseBody>, JSONArray> {
    public static final IoSingleTransformer INSTANCE = new IoSingleTransformer();

    @Override
    public SingleSource<JSONArray> apply(Single<Response<ResponseBody>> upstream) {
        return upstream.subscribeOn(Schedulers.io()).map(response -> {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new HttpException(response);
            }
            Object json = new JSONTokener(body.string()).nextValue();
            if (json instanceof JSONArray) return (JSONArray) json;
            JSONArray result = ((JSONObject) json).optJSONArray("result");
            return result != null ? result : new JSONArray();
        });
    }
}
