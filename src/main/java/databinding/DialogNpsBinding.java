/*
 * Binds the NPS dialog's views and keeps the data-binding bookkeeping for a layout that has no
 * binding expressions. mapBindings finds the id-mapped views, and the private constructor hands
 * them to the buttons base binding and also exposes three of them under their own names. A rebind
 * request only sets a dirty flag, which executeBindings clears without writing to any view.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.binding.ButtonsBaseBinding;

import com.alsabex.selfcare.id.R;

/**
 * Binding of the NPS pop-up layout (dialog_nps): title, image, message and the two buttons, plus
 * the dialog fragment it was inflated for. titleText, messageText and mediaImage are the same
 * views as titleView, infoView and imageView.
 */
public class DialogNpsBinding extends ButtonsBaseBinding {

    /**
     * Maps each layout id to its slot in the array that mapBindings returns; the constructor reads
     * the views back by these slot numbers, so a change here must be matched there.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.description_text, 3);
        sViewsWithIds.put(R.id.start_btn, 4);
        sViewsWithIds.put(R.id.negative_btn, 5);
    }

    public final TextView titleText;
    public final TextView messageText;
    public final ImageView mediaImage;

    /** The dialog this layout belongs to; set by the dialog after inflating. */
    @Nullable
    public Object fragment;

    public DialogNpsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, enough for the highest slot number, 5, in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private DialogNpsBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 0, (TextView) views[3], (ImageView) views[2], (Button) views[4], (Button) views[5], (TextView) views[1]);
        this.titleText = (TextView) views[1];
        this.messageText = (TextView) views[3];
        this.mediaImage = (ImageView) views[2];
        // Stores the binding on its root under R.id.dataBinding, so code that holds only the view
        // can get the binding back.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /** Inflates dialog_nps and binds its views. */
    public static DialogNpsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.dialog_nps, parent, attachToParent);
        // With attachToParent, inflate returns the parent, so the new layout is taken as the
        // parent's last child; for example, a parent that already had two children gets this
        // layout at index 2.
        View root = attachToParent && parent != null ? parent.getChildAt(parent.getChildCount() - 1) : view;
        return new DialogNpsBinding(null, root);
    }

    /**
     * 1 means a rebind is pending and 0 means none; it starts pending, so hasPendingBindings is
     * true until the first executeBindings.
     */
    private long dirtyFlags = 1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are accepted, so every id is reported as unhandled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
