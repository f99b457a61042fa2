/*
 * Binds an action card with four variables: enabled flag, footer item, title/subtitle state and
 * action listener. Values arrive through setVariable or the typed setters, and each setter records
 * its own dirty bit and requests a rebind. executeBindings reads the bits and updates only the
 * views whose inputs changed: the button's text and enabled state, and the title and description
 * texts. A button click goes through the ClickHandler to _internalCallbackOnClick, which passes
 * the item's action to the listener.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.Unit;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.alsabex.api.model.common.Action;
import com.alsabex.selfcare.id.R;
import app.animation.ViewUtilsKt;
import app.callback.ClickHandler;
import kotlin.jvm.functions.Function1;
import app.tile2.TileButtonFooterComponent;
import app.tile2.VerticalTitleSubtitleTile;

public class ConfirmActionBinding extends AbstractActionCardBinding implements ClickHandler.ClickBinder {
    /**
     * Bit 0x1 is enabled, 0x2 is item, 0x4 is state, 0x8 is listener, and 0x10 is the full rebind
     * set by invalidateAll. Every read and write happens under the instance lock.
     */
    public long mDirtyFlags;
    
    public final View.OnClickListener clickListener;
    
    public ConfirmActionBinding(DataBindingComponent bindingComponent, View root) {
        // No id table is passed, so mapBindings fills all four slots without id lookups.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }
    
    // The views have to be mapped before they can be handed to the super constructor.
    private ConfirmActionBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // Slot 0 is the card. Slots 1, 2 and 3 are the button, the title and the description.
        super(bindingComponent, root, 0, (Button) views[1], (TextView) views[2], (CardView) views[0], (TextView) views[3]);
        mDirtyFlags = -1;
        actionButton.setTag((Object)null);
        titleView.setTag((Object)null);
        cardView.setTag((Object)null);
        descriptionView.setTag((Object)null);
        root.setTag(R.id.dataBinding, this);
        
        // Built once and reused. executeBindings attaches it to the button only when the 0x10 bit
        // is set.
        clickListener = new ClickHandler(this, 1);
        
        invalidateAll();
    }
    
    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Ids 3, 1, 9 and 5 select enabled, item, state and listener. A value of the wrong type
        // throws ClassCastException at its cast.
        if (3 == variableId) {
            this.setEnabled((Boolean) value);
        } else if (1 == variableId) {
            this.setItem((TileButtonFooterComponent) value);
        } else if (9 == variableId) {
            this.setState((VerticalTitleSubtitleTile) value);
        } else if (5 == variableId) {
            this.setActionListener((Function1<Action, Unit>) value);
        } else {
            // Any other id is reported as not handled.
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    public void setItem(TileButtonFooterComponent Item) {
        this.item = Item;
        synchronized(this) {
            // Sets only the item bit, so the next pass refreshes the button text and leaves the
            // title and description alone.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers using 1, the same id setVariable maps to the item.
        notifyPropertyChanged(1);
        this.requestRebind();
    }
    
    @Override
    public void setEnabled(Boolean Enabled) {
        this.enabled = Enabled;
        synchronized(this) {
            // Example: setEnabled(false) leaves 0x1 set. In executeBindings, 0x1 & 0x11 is
            // nonzero, so the button is disabled. 0x1 & 0x12 and 0x1 & 0x14 are zero, so no text
            // is reset.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        this.requestRebind();
    }
    
    @Override
    public void setActionListener(Function1<Action, Unit> ActionListener) {
        this.actionListener = ActionListener;
        synchronized(this) {
            // No mask in executeBindings tests 0x8. The listener is read only when a click
            // arrives, so replacing it changes no view.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        this.requestRebind();
    }
    
    @Override
    public void setState(VerticalTitleSubtitleTile State) {
        this.state = State;
        synchronized(this) {
            // Bit 0x4 drives the update of both the title view and the description view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        this.requestRebind();
    }
    
    @Override
    public final void _internalCallbackOnClick(int viewId, View callbackView) {
        // Both fields are copied into locals once, so the null checks and the call use the same
        // objects.
        TileButtonFooterComponent tmpItem = item;
        Function1<Action, Unit> tmpActionListener = actionListener;
        boolean tmpOnClickListenerActionListenerActionListener = (tmpActionListener != null);
        boolean tmpItemNotNull = (tmpItem != null);
        // If either the listener or the item is null, the click does nothing.
        if (tmpOnClickListenerActionListenerActionListener&&tmpItemNotNull) {
            // getAction() is passed on without a check, and the Unit result is discarded.
            Unit result = tmpActionListener.invoke(tmpItem.getAction());
        }
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and then cleared under the lock. A setter running during this
            // pass therefore sets bits for the next pass rather than losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean enabled = this.enabled;
        TileButtonFooterComponent item = this.item;
        VerticalTitleSubtitleTile state = this.state;
        
        boolean enabledValue = false;
        java.lang.String stateDataTitle = null;
        java.lang.String footerTitle = null;
        java.lang.String stateDataSubtitle = null;
        
        // A null enabled value leaves enabledValue false, so the button is disabled.
        if (((dirtyFlags & 0x11L) != 0) && enabled != null) {
            enabledValue = enabled;
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // A null item or null item data leaves footerTitle null.
            TileButtonFooterComponent.FooterData itemData = (item != null) ? item.getData() : null;
            // read title
            footerTitle = (itemData != null) ? itemData.getTitle() : null;
        }
        if ((dirtyFlags & 0x14L) != 0) {
            VerticalTitleSubtitleTile.VerticalTitleSubtitleData stateData = (state != null) ? state.getData() : null;
            // Title and subtitle both stay null when the state or its data is null.
            if (stateData != null) {
                // read subtitle
                stateDataSubtitle = stateData.getSubtitle();
                // read title
                stateDataTitle = stateData.getTitle();
            }
        }
        // Only bit 0x10 attaches the listener. It is set once per invalidateAll, and none of the
        // variable setters re-attach it.
        if ((dirtyFlags & 0x10L) != 0) {
            this.actionButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, footerTitle);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.actionButton.setEnabled(enabledValue);
        }
        // Each string goes to setText and then to setTextOrHide with the same value.
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, stateDataTitle);
            ViewUtilsKt.setTextOrHide(this.titleView, stateDataTitle);
            TextViewBindingAdapter.setText(this.descriptionView, stateDataSubtitle);
            ViewUtilsKt.setTextOrHide(this.descriptionView, stateDataSubtitle);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 alone runs every branch because each mask includes it: 0x10 & 0x11, 0x10 & 0x12
            // and 0x10 & 0x14 are all nonzero. The constructor's -1 is replaced here.
            mDirtyFlags = 0x10;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
