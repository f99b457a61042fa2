/*
 * Rx Action that does one of two jobs, chosen by kind. Kind 0 hides a chat-help view by posting to
 * its view model's visibility LiveData. Any other kind replays the rise-up layout animation on the
 * international help list.
 */
package app.help2;

import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import com.alsabex.selfcare.help.ChatHelpViewModel;
import com.alsabex.selfcare.help.IntlHelpFragment;
import com.alsabex.selfcare.id.R;

import app.core.Preconditions;
import io.reactivex.functions.Action;

public final class DelayedRunnable implements Action {

    public final int kind;
    public final Object owner;

    public DelayedRunnable(Object object, int kind) {
        this.kind = kind;
        this.owner = object;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ChatHelpViewModel viewModel = (ChatHelpViewModel) owner;
                Preconditions.checkNotNullParameter(viewModel, "this$0");
                // postValue lets this action run off the main thread. The value 8 equals
                // View.GONE.
                viewModel.getVisibilityLiveData().postValue(8);
            }
            break;
            default: {
                animateHelpList(((IntlHelpFragment) owner));
            }
        }
    }

    private static void animateHelpList(IntlHelpFragment fragment) {
        Preconditions.checkNotNullParameter(fragment, "this$0");
        ViewGroup view = fragment.rvHelpSettingsList;
        if (view == null) {
            Preconditions.throwUninitialized("rvHelpSettingsList");
            throw null;
        } else {
            // Setting the animation and then scheduling it makes the list's children animate on
            // the next layout pass. A list that was never set throws above instead.
            view.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(view.getContext(), R.anim.layout_animation_rise_up));
            view.scheduleLayoutAnimation();
        }
    }
}
