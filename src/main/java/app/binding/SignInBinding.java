/*
 * Binds a sign-in screen layout with no variables. Six views are found and five are passed to the
 * base class, and the binding only records whether a rebind is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;
import com.google.android.gms.common.SignInButton;

public class SignInBinding extends WebViewBindingBase {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;

    static {
        // Slots 1 to 5 come from view ids; slot 0, the root ScrollView, is located by tag.
        sViewsWithIds.put(R.id.sign_up_info, 1);
        sViewsWithIds.put(R.id.sign_in_subtitle, 2);
        sViewsWithIds.put(R.id.sign_in_image, 3);
        sViewsWithIds.put(R.id.sign_in_button, 4);
        sViewsWithIds.put(R.id.email_sign_in, 5);
    }

    public SignInBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 6, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private SignInBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Views are passed in reverse slot order, from email_sign_in (5) down to sign_up_info (1).
        // The base class's parameter order decides this, so changing it means reordering these
        // casts.
        super(dataBindingComponent, view, 0, (Button) objArr[5], (SignInButton) objArr[4], (ImageView) objArr[3], (TextView) objArr[2], (TextView) objArr[1]);
        ((ScrollView) objArr[0]).setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        // Sets flag 1 and schedules the first bind, after the root already carries this binding.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i2, Object obj, int i3) {
        // No local fields exist, so no field change is ever handled.
        return false;
    }

    @Override
    public boolean setVariable(int i2, Object obj) {
        return true;
    }
}
