/*
 * Single-method callback that receives a Bundle of result data.
 */
package callbacks.bundle;

import android.os.Bundle;

public interface BundleCallback {
    void onResult(Bundle data);
}
