/*
 * Concrete download progress created for each test run; it adds nothing to its base.
 */
package app.download;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class DownloadStatus extends DownloadProgress {
}
