/*
 * Serves two callback roles through one object whose target field is cast differently in each. As
 * a task callback, it completes a Completer's task from a TaskResult's status. As a token
 * callback, it reads an instance-ID token out of a reply Bundle.
 */
package app.instanceid;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;

import app.apiclient.TokenCallback;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import results.SuccessfulResult;
import results.TaskResult;
import rpc.RpcClient;
import tasks.Completer;
import tasks.Task;
import tasks.TaskCallback;
import util.StringUtil;

public class TokenResponseHandler implements TokenCallback, TaskCallback {
    /**
     * Cast to Completer in onComplete and to RpcClient in extractToken; a target of the wrong type
     * throws ClassCastException.
     */
    public final Object target;

    public TokenResponseHandler(List list) {
        this.target = Collections.unmodifiableList(list);
    }

    public TokenResponseHandler(Object target) {
        this.target = target;
    }

    @Override
    public void onComplete(Object result) {
        TaskResult tResult = (TaskResult) result;
        Status status = tResult.status;
        // On success the task gets the whole result wrapped in SuccessfulResult; on failure it
        // gets an exception instead.
        if (status.isSuccess()) {
            ((Completer) this.target).task.setResult(new SuccessfulResult(tResult));
            return;
        }
        Completer completer;
        // A status with a resolution becomes ResolvableApiException, which carries that
        // resolution; any other failure becomes a plain ApiException.
        if (status.hasResolution()) {
            completer = (Completer) this.target;
            completer.task.setException(new ResolvableApiException((Status) status));
            return;
        }
        completer = (Completer) this.target;
        completer.task.setException(new ApiException((Status) status));
    }

    @Override
    public Object extractToken(Task task) throws IOException {
        // This only checks that the target is a non-null RpcClient; the target is not used
        // further.
        Objects.requireNonNull((RpcClient) target);
        Bundle result = (Bundle) task.getResult(IOException.class);
        if (result == null) {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        // Keys are tried in order (registration_id, then unregistered, then error), and the first
        // non-null string decides the outcome.
        String token = result.getString("registration_id");
        if (token != null) {
            return token;
        }
        token = result.getString("unregistered");
        if (token != null) {
            return token;
        }
        String error = result.getString("error");
        // For example, error "RST" throws INSTANCE_ID_RESET; any other error string becomes the
        // exception message unchanged.
        if ("RST".equals(error)) {
            throw new IOException("INSTANCE_ID_RESET");
        } else if (error != null) {
            throw new IOException(error);
        } else {
            String valueOf = String.valueOf(result);
            // The capacity is the bundle text length plus 21, which is the length of "Unexpected
            // response: ". The new Throwable adds a stack trace to the log entry.
            Log.w("FirebaseInstanceId", StringUtil.concat(new StringBuilder(valueOf.length() + 21), "Unexpected response: ", valueOf), new Throwable());
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
    }
}
