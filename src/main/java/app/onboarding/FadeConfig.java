/*
 * Immutable PageConfig value holding a direction, a duration and an interpolator. getDirection
 * returns the stored direction, while duration and interpolator are read straight from public
 * final fields, with none of the three checked.
 */
package app.onboarding;

import android.view.animation.Interpolator;

import com.alsabex.commonui.views.SwipeDirectionListener.Direction;

import pageconfig.PageConfig;

public class FadeConfig implements PageConfig {
  public final Direction direction;
  public final int duration;
  public final Interpolator interpolator;

  public FadeConfig(Direction direction, int duration, Interpolator interpolator) {
    this.direction = direction;
    this.duration = duration;
    this.interpolator = interpolator;
  }

  @Override
  public Direction getDirection() {
    return direction;
  }
}
