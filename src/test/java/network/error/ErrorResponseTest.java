/*
 * Parses server error bodies into ErrorResponse. A nested body takes its title, message, block
 * time, data and actions from the inner "error" object but its code from the top level; a flat
 * body leaves data and actions null and the title empty; and a body that is not JSON makes the
 * constructor throw.
 */
package network.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The server's error bodies, as the app reads them to show an error. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ErrorResponseTest {

    @Test
    public void nestedErrorTakesItsFieldsFromTheErrorObjectAndItsCodeFromTheTop() throws JSONException {
        // The top-level code 4012 and the inner code 1 differ so the test can tell which one is
        // read.
        ErrorResponse error = new ErrorResponse("{\"code\":4012,\"error\":{\"code\":1,"
                + "\"title\":\"Blocked\",\"message\":\"Too many tries\",\"block_until\":1700000000,"
                + "\"data\":{\"portinNumber\":\"0812\",\"active\":true},"
                + "\"actions\":[{\"type\":\"retry\",\"text\":\"Try again\",\"link\":\"app://retry\"}]}}");

        assertEquals(4012, error.code);
        assertEquals("Blocked", error.errorTitle);
        assertEquals("Too many tries", error.errorMessage);
        // block_until is read as a long.
        assertEquals(1700000000L, error.blockUntil);
        assertEquals("0812", error.data.portInNumber);
        assertTrue(error.data.active);
        assertEquals(1, error.actions.size());
        assertEquals("app://retry", error.actions.get(0).link);
    }

    @Test
    public void flatErrorWithoutDataOrActionsLeavesThemNullAndStringsEmpty() throws JSONException {
        // No "error" object here, so the message is taken from the top level.
        ErrorResponse error = new ErrorResponse("{\"code\":500,\"message\":\"Down\"}");

        assertEquals(500, error.code);
        assertEquals("Down", error.errorMessage);
        // A missing title becomes an empty string, not null.
        assertEquals("", error.errorTitle);
        assertNull(error.data);
        assertNull(error.actions);
    }

    @Test(expected = JSONException.class)
    public void bodyThatIsNotAJsonObjectIsRejected() throws JSONException {
        // The constructor throws JSONException itself, so callers must catch it for HTML gateway
        // pages.
        new ErrorResponse("<html>Bad gateway</html>");
    }
}
