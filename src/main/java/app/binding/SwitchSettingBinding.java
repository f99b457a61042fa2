/*
 * Holds the views of a switch setting row but keeps only the frame layout and the switch as
 * fields; the three text views passed to the constructor are dropped.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public abstract class SwitchSettingBinding extends ViewDataBinding {


    public final FrameLayout frameLayout;

    public final SwitchCompat switchButton;

    /**
     * Subclasses must still pass all five views in this order: frame, default title, switch,
     * subtitle, title.
     */
    public  SwitchSettingBinding(Object bindingComponent, View root, int localFieldCount
        , FrameLayout frameLayout
        , TextView switchDefaultTitle
        , SwitchCompat switchButton
        , TextView switchSubtitleText
        , TextView switchTitle
       ) {
       super(bindingComponent, root, localFieldCount);
       this.frameLayout = frameLayout;
       this.switchButton = switchButton;
    }

  public static final int DEFAULT_FLAG = 0;



}
