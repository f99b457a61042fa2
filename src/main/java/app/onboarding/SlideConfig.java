/*
 * Immutable PageConfig value shaped like FadeConfig: a direction returned by getDirection, plus a
 * duration and an interpolator exposed as public final fields, none of them checked.
 */
package app.onboarding;

import android.view.animation.Interpolator;

import com.alsabex.commonui.views.SwipeDirectionListener.Direction;

import pageconfig.PageConfig;

public class SlideConfig implements PageConfig {

  public final Direction direction;
  public final int duration;
  public final Interpolator interpolator;

  public SlideConfig(Direction direction, int duration, Interpolator interpolator) {
    this.direction = direction;
    this.duration = duration;
    this.interpolator = interpolator;
  }

  @Override
  public Direction getDirection() {
    return direction;
  }
}
