/*
 * Describes one bitmap tile at a rectangle, with an index, a selection flag and a z-order.
 * Equality and hashing use only the index and the four edges of the bounds, so tiles with
 * different bitmaps, selection or z-index still count as equal.
 */
package app.tiles;

import android.graphics.Bitmap;
import android.graphics.RectF;

public class ImageRegionTile {
  public int index;
  public Bitmap bitmap;
  public RectF bounds;
  public boolean selected;
  public int zIndex;

  public ImageRegionTile(int index, Bitmap bitmap, RectF bounds, boolean selected,
      int zIndex) {
    this.index = index;
    this.bitmap = bitmap;
    this.bounds = bounds;
    this.selected = selected;
    this.zIndex = zIndex;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj instanceof ImageRegionTile) {
      ImageRegionTile other = (ImageRegionTile) obj;
      // Both tiles must have non-null bounds here, whereas hashCode skips null bounds.
      return (other.index == this.index) &&
          other.bounds.left == this.bounds.left && other.bounds.right == this.bounds.right &&
          other.bounds.top == this.bounds.top && other.bounds.bottom == this.bounds.bottom;
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    // For example, index 2 with all edges at 0 multiplies by 31 four times and adds zero each
    // time, giving 2*923521 = 1847042.
    int result = index;
    if (bounds != null) {
      // Adding 0.0f folds -0.0f into 0.0f, matching the == comparison in equals.
      result = 31 * result + Float.floatToIntBits(bounds.left + 0.0f);
      result = 31 * result + Float.floatToIntBits(bounds.top + 0.0f);
      result = 31 * result + Float.floatToIntBits(bounds.right + 0.0f);
      result = 31 * result + Float.floatToIntBits(bounds.bottom + 0.0f);
    }
    return result;
  }
}
