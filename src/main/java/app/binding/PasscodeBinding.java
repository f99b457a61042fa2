/*
 * Abstract binding for a passcode entry screen. It exposes the error text, progress bar, passcode
 * input, submit button and title as fields, and a static inflate builds it from the
 * fragment_sphere_email_confirmation layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.widget.PasscodeInputView;

public abstract class PasscodeBinding extends ViewDataBinding {

    public final TextView errorView;

    public final ProgressBar progressBar;

    public final PasscodeInputView passcodeInput;

    public final Button submitButton;

    public final TextView titleView;

    public PasscodeBinding(Object _bindingComponent, View _root, final int _localFieldCount,
            final TextView action, final ImageView icon, final ProgressBar loading,
            final PasscodeInputView passcode, final Button button, final TextView content,
            final TextView helper, final TextView root) {
        super(_bindingComponent, _root, _localFieldCount);
        // Parameter names differ from the fields: action becomes errorView, loading becomes
        // progressBar and root becomes titleView.
        this.errorView = action;
        this.progressBar = loading;
        this.passcodeInput = passcode;
        this.submitButton = button;
        this.titleView = root;
    }

    public static final int DEFAULT_FLAGS = 0;

    /**
     * DataBindingUtil.inflate returns the binding generated for that layout; with attachToRoot
     * true and a non-null root, the new view is added to root.
     */
    public static PasscodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_sphere_email_confirmation, root, attachToRoot);
    }
}
