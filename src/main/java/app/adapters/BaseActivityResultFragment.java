/*
 * Abstract base fragment whose activity-result and create callbacks only pass through to the
 * parent; subclasses such as the image capture fragment extend these callbacks.
 */
package app.adapters;

import android.content.Intent;
import android.os.Bundle;

import com.alsabex.selfcare.ui.fragment.BaseFragment;

public abstract class BaseActivityResultFragment extends BaseFragment {
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
