/*
 * Binds a card in a list of sections, showing a section's text in a label and turning a click on
 * the inner layout into a request on the view model. setVariable stores the view model, position
 * or section into the untyped slots of BaseSectionBinding. executeBindings writes the section text
 * and attaches the shared click listener. That listener calls back into _internalCallbackOnClick,
 * which reads the current view model and section at click time.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickHandler;
import app.core.Preconditions;
import app.content.mapping.SupportViewModel;
import help.center.SectionsListDataHolder;
import help.center.SessionHolder;

import com.alsabex.selfcare.id.R;

import java.util.Objects;

public class SectionItemBinding extends BaseSectionBinding implements ClickHandler.ClickBinder {

    /**
     * Inner layout that receives the click listener, taken from slot 1.
     */
    public final ConstraintLayout constraintContentLayout;
    public final View.OnClickListener clickListener;
    public long mDirtyFlags = -1L;

    public SectionItemBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots with no id table: the card root, the inner layout and the label text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private SectionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2]);
        CardView card = (CardView) bindings[0];
        card.setTag(null);
        constraintContentLayout = (ConstraintLayout) bindings[1];
        constraintContentLayout.setTag(null);
        labelText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Built once and reused; it routes clicks back to this binding with id 1.
        clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        String contentText = null;
        String dataHolderContent = null;
        // The content slot is cast to a section holder, so it must be set only through setVariable
        // id 2 or hold null.
        SectionsListDataHolder section = (SectionsListDataHolder) this.content;
        // 0xc is the content bit 0x4 plus the invalidate bit 0x8. Setting content gives flags 0x4,
        // so the text is read, but 0x4 & 0x8 is 0 and the listener is not reattached.
        if ((dirtyFlags & 0xcL) != 0L) {
            if (section != null) {
                dataHolderContent = section.getText();
            }
            contentText = dataHolderContent;
        }
        // The listener is attached only on a full invalidate, which the constructor triggers.
        if ((dirtyFlags & 8L) != 0L) {
            this.constraintContentLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xcL) != 0L) {
            // A null section leaves the label set to null text.
            TextViewBindingAdapter.setText(this.labelText, contentText);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 selects every step in executeBindings.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 11:
                // Bit 0x1 is in no executeBindings mask, so setting the view model changes no
                // view; it is read only when a click arrives.
                this.viewModel = (SupportViewModel) variable;
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                notifyPropertyChanged(11);
                requestRebind();
                return true;
            case 6:
                // Position is stored without a dirty bit or a rebind.
                this.position = (Integer) variable;
                return true;
            case 2:
                // Bit 0x4 makes the next rebind refresh the label text.
                this.content = (SectionsListDataHolder) variable;
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                notifyPropertyChanged(2);
                requestRebind();
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The click id in variableId is not read; the view model and section are taken from the fields
     * at the moment of the click.
     */
    @Override
    public final void _internalCallbackOnClick(int variableId, View view) {
        final SupportViewModel viewModel = (SupportViewModel) this.viewModel;
        final SectionsListDataHolder content = (SectionsListDataHolder) this.content;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model set, a click does nothing.
        if (viewModelJavaLangObjectNull) {
            Objects.requireNonNull(viewModel);
            // Checks that the section is not null under the name section before it is emitted.
            Preconditions.checkNotNullParameter(content, "section");
            viewModel.getRequestSubject().onNext(content);
            Long userId = SessionHolder.userId;
            // A missing user id is sent as -1.
            long userIdValue = userId != null ? userId.longValue() : -1L;
            String region = SessionHolder.region;
            // A missing region is sent as an empty string; the final argument is always true.
            viewModel.getInstrumentation().trackSectionFooterClick(userIdValue, region == null ? "" : region, true);
        }
    }

}
