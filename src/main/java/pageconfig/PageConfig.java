package pageconfig;

import com.alsabex.commonui.views.SwipeDirectionListener;

/**
 * How an onboarding page moves in: the direction of its transition.
 */
public interface PageConfig {
    SwipeDirectionListener.Direction getDirection();
}
