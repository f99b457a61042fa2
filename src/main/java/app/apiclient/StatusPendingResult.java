package app.apiclient;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import app.results.Result;

public class StatusPendingResult extends BasePendingResult {
    /**
     * Creates a new PendingResult associated with the given GoogleApiClient.
     *
     * @param googleApiClient The client the result belongs to.
     */
    public StatusPendingResult(final GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    @Override
    public final Result createFailedResult(Status status) {
        // A failed result is just the status itself, so callers always receive a Status.
        return status;
    }
}
