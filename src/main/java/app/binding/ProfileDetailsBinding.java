/*
 * Binds the profile layout declared by AbstractProfileBinding. It finds seventeen views by id,
 * from the header and avatar to the port-in, change-number and eSIM rows with their arrow icons,
 * passes them to the superclass and tags the root with itself. No variable is bound to a view, so
 * a rebind only resets mDirtyFlags, which invalidateAll and hasPendingBindings share under the
 * instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.widget.CircleRelativeLayout;

public class ProfileDetailsBinding extends AbstractProfileBinding
{
    /**
     * Each id gets a fixed slot from 1 to 17. The private constructor picks views by these
     * numbers, so renumbering an entry means changing the matching index and cast there.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        VIEW_IDS.put(R.id.profile_header_title, 1);
        VIEW_IDS.put(R.id.profile_edit, 2);
        VIEW_IDS.put(R.id.user_avatar_container, 3);
        VIEW_IDS.put(R.id.user_avatar, 4);
        VIEW_IDS.put(R.id.avatar_border, 5);
        VIEW_IDS.put(R.id.user_name_layout, 6);
        VIEW_IDS.put(R.id.user_name, 7);
        VIEW_IDS.put(R.id.phone_number, 8);
        VIEW_IDS.put(R.id.nick_name_layout, 9);
        VIEW_IDS.put(R.id.nick_name, 10);
        VIEW_IDS.put(R.id.email_text, 11);
        VIEW_IDS.put(R.id.port_in_layout, 12);
        VIEW_IDS.put(R.id.next_action, 13);
        VIEW_IDS.put(R.id.change_number_layout, 14);
        VIEW_IDS.put(R.id.change_next_action, 15);
        VIEW_IDS.put(R.id.esim_layout, 16);
        VIEW_IDS.put(R.id.esim_next_action, 17);
    }

    public ProfileDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // Eighteen slots: the root at 0 and the seventeen mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, VIEW_IDS));
    }

    private ProfileDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace: the superclass expects the avatar border View first, which is slot 5. Then come
        // the change-number arrow (15), the change-number row (14), the email text (11) and so on.
        // Each cast must match the widget type the layout declares for that id.
        super(bindingComponent, root, 0, (View) bindings[5], (ImageView) bindings[15],
                (RelativeLayout) bindings[14], (TextView) bindings[11], (RelativeLayout) bindings[16],
                (ImageView) bindings[17], (ImageView) bindings[13], (TextView) bindings[10],
                (LinearLayout) bindings[9], (TextView) bindings[8], (RelativeLayout) bindings[12],
                (ImageView) bindings[2], (TextView) bindings[1], (ImageView) bindings[4],
                (CircleRelativeLayout) bindings[3], (TextView) bindings[7], (RelativeLayout) bindings[6]);
        ((LinearLayout) bindings[0]).setTag((Object)null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
