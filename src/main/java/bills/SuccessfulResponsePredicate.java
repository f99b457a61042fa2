package bills;

import io.reactivex.functions.Predicate;
import retrofit2.Response;

/** Lets through only responses with a 2xx status. */
public final class SuccessfulResponsePredicate implements Predicate<Response<?>> {
    public static final SuccessfulResponsePredicate INSTANCE = new SuccessfulResponsePredicate();

    @Override
    public boolean test(Response<?> response) {
        return response.isSuccessful();
    }
}
