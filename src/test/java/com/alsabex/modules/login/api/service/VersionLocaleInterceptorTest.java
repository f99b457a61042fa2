/*
 * Runs requests through an OkHttp client holding the interceptor under test, followed by a
 * recording interceptor that answers every call itself. The tests check how control headers turn
 * into path segments and outgoing headers, and that the control headers are stripped.
 */
package com.alsabex.modules.login.api.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.junit.After;
import org.junit.Test;

/** The interceptor that every API call of the app goes through: its path prefixes and headers. */
public class VersionLocaleInterceptorTest {
    /**
     * JUnit makes a new instance for each test, so this holds the default locale from before the
     * test changes it.
     */
    private final Locale saved = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(saved);
    }

    /** Sends the request through the interceptor as the app's client does and returns what would go out. */
    private static Request send(Request request) throws Exception {
        // A lambda cannot assign a local variable, so the recorder hands the request out through
        // this holder.
        AtomicReference<Request> sent = new AtomicReference<>();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new VersionLocaleInterceptor("id", () -> "6.72.0-ID"))
                .addInterceptor(chain -> {
                    sent.set(chain.request());
                    // This returns without calling proceed, so the chain ends here and nothing
                    // reaches the network.
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK").body(ResponseBody.create("", null)).build();
                })
                .build();
        // Closing the response releases its body.
        client.newCall(request).execute().close();
        return sent.get();
    }

    @Test
    public void headersBecomePathPrefixesInTheirOrderAndQuiltHeaders() throws Exception {
        Locale.setDefault(new Locale("in"));
        Request out = send(new Request.Builder().url("https://api.example.test/api/v1")
                .header("VLI-Tenant", "tenant-a").header("VLI-Localize", "true").header("VLI-Version", "v2")
                .header("Quilt_Localize", "true").header("Quilt_App_Version", "true").build());

        // The version value comes first and the original /api/v1 stays last; two locale segments
        // and the tenant sit between them.
        assertEquals("/v2/id/id/tenant-a/api/v1", out.url().encodedPath());
        assertEquals("id-id", out.header("Accept-Language"));
        assertEquals("6.72.0-ID", out.header("X-App-Version"));
        // The interceptor uses its control headers and does not forward them.
        assertNull(out.header("VLI-Tenant"));
        assertNull(out.header("Quilt_Localize"));
    }

    @Test
    public void withoutATenantALocalizeHeaderAddsMobileButFalseAddsNoLocale() throws Exception {
        Request out = send(new Request.Builder().url("https://api.example.test/api/v1")
                .header("VLI-Localize", "false").header("VLI-Prefix", "/gw").build());

        // With no tenant, "mobile" comes before the original path and the VLI-Prefix value comes
        // first; Localize "false" adds no locale segments.
        assertEquals("/gw/mobile/api/v1", out.url().encodedPath());
    }
}
