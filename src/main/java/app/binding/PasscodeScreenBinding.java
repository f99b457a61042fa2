/*
 * Serves as base for two layouts. One has a caption, icon, passcode input, secondary button and
 * titles; the other has a return button, list, header, progress bar and swipe container. Both
 * constructors only forward the binding component, root and field count and keep none of the
 * views.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alsabex.selfcare.ui.widget.PasscodeInputView;

public abstract class PasscodeScreenBinding extends ViewDataBinding {

    public  PasscodeScreenBinding(Object bindingComponent, View root, int localFieldCount
        , TextView caption
        , ImageView icon
        , PasscodeInputView passcodeInputView
        , Button secondaryCta
        , TextView subtitle
        , TextView title
       ) {
       super(bindingComponent, root, localFieldCount);
    }


    /**
     * ContactUsBindingImpl calls this overload; its argument types must stay distinct from the
     * first overload's.
     */
    public  PasscodeScreenBinding(Object bindingComponent, View root, int localFieldCount
        , Button btnReturn
        , RecyclerView contactUsList
        , TextView headerText
        , ProgressBar progressBar
        , SwipeRefreshLayout swipeContainer
        , View toolbar
       ) {
       super(bindingComponent, root, localFieldCount);
    }

}
