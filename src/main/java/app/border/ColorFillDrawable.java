/*
 * A ColorDrawable that counts as equivalent to itself, or to another ColorFillDrawable with an
 * identical current color, and to nothing else.
 */
package app.border;

import android.graphics.drawable.ColorDrawable;

public class ColorFillDrawable extends ColorDrawable implements StateEquivalent {
    public ColorFillDrawable(int color) {
        super(color);
    }
    
    @Override
    public boolean isEquivalentTo(StateEquivalent otherState) {
        if (this == otherState) {
            return true;
        }
        if (!(otherState instanceof ColorFillDrawable)) {
            return false;
        }

        return getColor() == ((ColorFillDrawable) otherState).getColor();
    }
}
