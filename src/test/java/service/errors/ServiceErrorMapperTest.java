/*
 * Checks how failed calls become a GeneralServiceException. parseError reads an HTTP error body
 * and chooses the object it knows, with a default code passed in; toServiceException adds
 * fallbacks that use string resources from the application: the loading error for an unrecognised
 * or non-JSON body, the no-internet title for an UnknownHostException, and an existing service
 * exception returned as the same instance.
 */
package service.errors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import com.alsabex.api.retrofit.exception.GeneralServiceException;
import com.alsabex.selfcare.id.R;
import java.net.UnknownHostException;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import retrofit2.HttpException;
import retrofit2.Response;

/** How a failed call becomes the error that a screen shows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ServiceErrorMapperTest {

    /**
     * Builds a retrofit HttpException whose error body is the given text, labelled as JSON, with
     * the given status.
     */
    private static HttpException http(int status, String body) {
        return new HttpException(Response.error(status,
                ResponseBody.create(body, MediaType.get("application/json"))));
    }

    @Test
    public void theFirstKnownObjectOfTheBodyGivesCodeTitleAndMessage() {
        // The body has both "result" and "error"; code 7 from "result" shows that "result" is
        // taken over "error" here.
        GeneralServiceException e = ServiceErrorMapperKt.parseError(http(400,
                "{\"result\":{\"error_code\":7,\"title\":\"Limit\",\"message\":\"Too many\"},"
                        + "\"error\":{\"code\":9}}"), -1);
        assertEquals(7, e.getCode());
        assertEquals("Limit", e.getTitle());
        assertEquals("Too many", e.getMessage());

        // Under "failure" the error_code 7 is not taken, so the code stays the -1 passed in.
        GeneralServiceException failure = ServiceErrorMapperKt.parseError(http(400,
                "{\"failure\":{\"error_code\":7,\"message\":\"No\"}}"), -1);
        assertEquals(-1, failure.getCode());

        // Under "response" the "error" field supplies the message, and no title is set.
        GeneralServiceException response = ServiceErrorMapperKt.parseError(http(500,
                "{\"response\":{\"code\":3,\"error\":\"Down\"}}"), -1);
        assertEquals("Down", response.getMessage());
        assertNull(response.getTitle());
    }

    @Test
    public void aBodyWithNoKnownObjectFallsBackToTheLoadingError() {
        Application app = RuntimeEnvironment.getApplication();
        // An unknown object gives code -1 and the loading error's title.
        GeneralServiceException e = ServiceErrorMapperKt.toServiceException(http(502, "{\"other\":1}"), app);
        assertEquals(-1, e.getCode());
        assertEquals(app.getString(R.string.data_loading_error_message_title), e.getTitle());

        // A body that is not JSON gets the same title, not an exception.
        GeneralServiceException gateway = ServiceErrorMapperKt.toServiceException(http(502, "<html>Bad gateway</html>"), app);
        assertEquals(app.getString(R.string.data_loading_error_message_title), gateway.getTitle());
    }

    @Test
    public void noHostMeansOfflineAndAServiceErrorPassesThrough() {
        Application app = RuntimeEnvironment.getApplication();
        GeneralServiceException offline = ServiceErrorMapperKt.toServiceException(new UnknownHostException(), app);
        assertEquals(app.getString(R.string.data_loading_error_no_internet_message_title), offline.getTitle());

        GeneralServiceException own = new GeneralServiceException(5, "t", "d", "m", null, null);
        // assertSame checks identity: the very same exception comes back, not a copy.
        assertSame(own, ServiceErrorMapperKt.toServiceException(own, app));
    }
}
