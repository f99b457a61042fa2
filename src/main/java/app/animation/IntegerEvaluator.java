package app.animation;

import android.animation.TypeEvaluator;

/**
 * This evaluator can be used to perform type interpolation between integer values.
 */
public class IntegerEvaluator implements TypeEvaluator {

    /**
     * This function returns the result of linearly interpolating the start and end values, with
     * <code>fraction</code> representing the proportion between the start and end values. The
     * calculation is a simple parametric calculation: <code>result = x0 + t * (x1 - x0)</code>,
     * where <code>x0</code> is <code>startValue</code>, <code>x1</code> is <code>endValue</code>,
     * and <code>t</code> is <code>fraction</code>.
     *
     * @param fraction   The fraction from the starting to the ending values
     * @param startValue The start value.
     * @param endValue   The end value.
     * @return A linear interpolation between the start and end values, given the
     * <code>fraction</code> parameter.
     */
    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        // Both values must be Integer; other types throw ClassCastException. Example: start 0, end
        // 10, fraction 0.35 gives round(3.5) = 4.
        int startInt = (Integer) startValue;

        int endInt = (Integer) endValue;
        return Math.round(startInt + (fraction * (endInt - startInt)));
    }
}
