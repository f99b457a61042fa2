/*
 * Draws a stroked border inside its bounds, with a width and color for each edge, optional rounded
 * corners and an optional path effect, all read from a BorderState. draw sets up the paint and
 * paths on its first call and then takes one of three routes: one stroke when all widths and
 * colors match, four diagonally clipped strokes when only the widths match, or one clipped strip
 * per edge through drawEdge. Every route ends in drawRoundRectOrPath. The three static scratch
 * rects are shared by all instances and overwritten on each draw, so they only hold meaning within
 * one call.
 */
package app.border;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;


import java.util.Arrays;

public class BorderDrawable extends Drawable implements StateEquivalent {

    /**
     * Held by reference; the first draw may replace its radii array, which changes what its equals
     * and hashCode return.
     */
    public final BorderState state;
    public Paint paint;
    /**
     * Set on the first draw when a radius differs from radii[0] before the scan stops; never
     * cleared afterwards.
     */
    public boolean hasPerCornerRadii;
    /**
     * Used for every stroke when hasPerCornerRadii is set. While it is null, the first-draw setup
     * still has to run.
     */
    public Path borderPath;
    public Path clipPath;
    /**
     * strokeRect holds one edge's strip, boundsRect the rect being stroked, and cornerRect the
     * inner rect that the clip paths meet at.
     */
    public static final RectF strokeRect = new RectF();
    public static final RectF boundsRect = new RectF();
    public static final RectF cornerRect = new RectF();

    public BorderDrawable(BorderState state) {
        this.state = state;
    }

    /**
     * With no path, one radius is used and clamped to half the shorter side: a 100x40 rect with
     * radius 30 draws with 20. A path is rebuilt from the rect on every call.
     * Its radii need x/y pairs and are not clamped.
     */
    public static void drawRoundRectOrPath(Canvas canvas, RectF rect, Path strokePath, float[] radius, Paint paint) {
        float maxRadius = Math.min(rect.width(), rect.height()) / 2.0f;
        if (strokePath == null) {
            float r = Math.min(maxRadius, radius[0]);
            canvas.drawRoundRect(rect, r, r, paint);
        } else {
            // Reset first, because addRoundRect appends to whatever the path already holds.
            strokePath.reset();
            strokePath.addRoundRect(rect, radius, Path.Direction.CW);
            canvas.drawPath(strokePath, paint);
        }
    }

    /**
     * Matches only another BorderDrawable with an equal state, so a ColorFillDrawable never
     * matches.
     */
    @Override
    public boolean isEquivalentTo(StateEquivalent otherState) {
        return this.equals(otherState);
    }

    /**
     * Strokes the whole border rect in this edge's width and color, clipped to the strip (left,
     * top, right, bottom). boundsRect is pulled in by half the strip on one axis so the stroke's
     * centre line runs down the middle of the strip. For example, bounds 0..100 with a left strip
     * of 0..10 give centreX 5 and a rect of 5..95, and the stroke covers 0..10. lr picks a
     * horizontal inset for the left and right edges, or a vertical one for the top and bottom.
     */
    public final void drawEdge(Canvas canvas, int color, float width,
                          float left, float top, float right, float bottom, boolean lr) {
        paint.setStrokeWidth(width);
        paint.setColor(color);
        strokeRect.set(left, top, right, bottom);
        boundsRect.set(this.getBounds());
        if (lr) {
            boundsRect.inset(strokeRect.centerX() - strokeRect.left, 0);
        } else {
            boundsRect.inset(0, strokeRect.centerY() - strokeRect.top);
        }
        // The save/restore pair drops this strip's clip before the next edge is drawn.
        int count = canvas.save();
        canvas.clipRect(strokeRect);
        drawRoundRectOrPath(canvas, boundsRect, getStrokePath(), state.radii, paint);
        canvas.restoreToCount(count);
    }

    /**
     * Null when all radii match, so drawRoundRectOrPath draws with one clamped radius. Otherwise
     * it returns the shared path, which takes per-corner radii.
     */
    public final Path getStrokePath() {
        return hasPerCornerRadii ? borderPath : null;
    }

    @Override
    public void draw(Canvas canvas) {
        // initial
        if (paint == null || borderPath == null) {
            // Paint, paths, antialiasing and corner mode are set up once, on the first draw. The
            // paint is kept if a setter already created it.
            if (paint == null) {
                paint = new Paint();
            }
            borderPath = new Path();
            clipPath = new Path();

            boolean isAntiAlias = false;
            float radius = 0f;
            // A positive radius met before the loop stops turns antialiasing on, and the first
            // value unlike radii[0] ends the scan. For example, {6,6,0,6} sets antialiasing at
            // index 0 and stops at index 2 with per-corner radii on.
            for (int i = 0; i < state.radii.length; i++) {
                float tempRadius = state.radii[i];
                if (tempRadius > 0) {
                    isAntiAlias = true;
                }
                if (i == 0) {
                    radius = tempRadius;
                } else {
                    if (radius != tempRadius) {
                        hasPerCornerRadii = true;
                        break;
                    }
                }
            }

            // we only need 4 float per width & height
            if (hasPerCornerRadii && state.radii.length != 8) {
                // Each of the first four entries becomes an x/y pair, so {4,8,4,8} becomes
                // {4,4,8,8,4,4,8,8}. The result is stored in the shared state, so later draws and
                // equality checks see eight entries. The array needs at least four entries.
                float[] matchArr = new float[8];
                for (int i = 0; i < 4; i++) {
                    matchArr[i * 2] = state.radii[i];
                    matchArr[i * 2 + 1] = state.radii[i];
                }
                state.radii = matchArr;
            }

            paint.setPathEffect(state.pathEffect);
            // A path effect or a positive radius turns antialiasing on; square, plain borders stay
            // aliased.
            paint.setAntiAlias(state.pathEffect != null || isAntiAlias);
            paint.setStyle(Paint.Style.STROKE);
        }

        int leftColor = state.leftColor;
        int topColor = state.topColor;
        int rightColor = state.rightColor;
        int bottomColor = state.bottomColor;
        boolean isSameBorder = leftColor == topColor && topColor == rightColor && rightColor == bottomColor;

        float leftWidth = state.leftWidth;
        float topWidth = state.topWidth;
        float rightWidth = state.rightWidth;
        float bottomWidth = state.bottomWidth;
        boolean isSameBorderWidth = leftWidth == topWidth && topWidth == rightWidth && rightWidth == bottomWidth;

        // if width is the same and is 0 - nothing show
        if (isSameBorderWidth && leftWidth == 0) {
            return;
        }

        if (isSameBorderWidth && isSameBorder) {
            // Insetting by half the width keeps the whole stroke inside the bounds: 100x50 bounds
            // with width 4 stroke a rect from (2,2) to (98,48).
            float halfWidth = leftWidth / 2.0f;
            boundsRect.set(this.getBounds());
            boundsRect.inset(halfWidth, halfWidth);
            paint.setStrokeWidth(leftWidth);
            paint.setColor(leftColor);
            drawRoundRectOrPath(canvas, boundsRect, getStrokePath(), state.radii, paint);

        } else if (isSameBorderWidth) {
            // With equal widths but mixed colors, the same stroke is drawn up to four times, each
            // time clipped to a quadrilateral over one edge.
            paint.setStrokeWidth(leftWidth);
            float halfWidth = state.leftWidth / 2.0f;

            boundsRect.set(getBounds());
            int count = canvas.save();

            // Moving to local coordinates lets the clip paths be built from a rect at (0,0); the
            // outer save undoes this after all four edges.
            canvas.translate(boundsRect.left, boundsRect.top);
            boundsRect.offsetTo(0, 0);
            boundsRect.inset(halfWidth, halfWidth);

            cornerRect.set(boundsRect);
            // cornerRect is the stroked rect shrunk on every side by a third of its shorter side.
            // Each clip runs from two outer corners, pushed out by halfWidth to cover the stroke's
            // outer half, to two corners of cornerRect, so neighbouring edges meet on diagonals.
            // For a 96x46 rect the inset is about 15.3.
            float corner = Math.min(boundsRect.width(), boundsRect.height()) / 3;
            cornerRect.inset(corner, corner);

            // A transparent edge is skipped. Each edge's own save/restore clears its clip before
            // the next edge.
            if (state.leftColor != Color.TRANSPARENT) {
                int count1 = canvas.save();
                paint.setColor(state.leftColor);
                clipPath.reset();
                clipPath.moveTo(boundsRect.left - halfWidth, boundsRect.top - halfWidth);
                clipPath.lineTo(cornerRect.left, cornerRect.top);
                clipPath.lineTo(cornerRect.left, cornerRect.bottom);
                clipPath.lineTo(boundsRect.left - halfWidth, boundsRect.bottom + halfWidth);
                clipPath.close();
                canvas.clipPath(clipPath);
                drawRoundRectOrPath(canvas, boundsRect, getStrokePath(), state.radii, paint);
                canvas.restoreToCount(count1);
            }

            if (state.topColor != Color.TRANSPARENT) {
                int count1 = canvas.save();
                paint.setColor(state.topColor);
                clipPath.reset();
                clipPath.moveTo(boundsRect.left - halfWidth, boundsRect.top - halfWidth);
                clipPath.lineTo(cornerRect.left, cornerRect.top);
                clipPath.lineTo(cornerRect.right, cornerRect.top);
                clipPath.lineTo(boundsRect.right + halfWidth, boundsRect.top - halfWidth);
                clipPath.close();
                canvas.clipPath(clipPath);
                drawRoundRectOrPath(canvas, boundsRect, getStrokePath(), state.radii, paint);
                canvas.restoreToCount(count1);
            }

            if (state.rightColor != Color.TRANSPARENT) {
                int count1 = canvas.save();
                paint.setColor(state.rightColor);
                clipPath.reset();
                clipPath.moveTo(boundsRect.right + halfWidth, boundsRect.top - halfWidth);
                clipPath.lineTo(cornerRect.right, cornerRect.top);
                clipPath.lineTo(cornerRect.right, cornerRect.bottom);
                clipPath.lineTo(boundsRect.right + halfWidth, boundsRect.bottom + halfWidth);
                clipPath.close();
                canvas.clipPath(clipPath);
                drawRoundRectOrPath(canvas, boundsRect, getStrokePath(), state.radii, paint);
                canvas.restoreToCount(count1);
            }

            if (state.bottomColor != Color.TRANSPARENT) {
                int count1 = canvas.save();
                paint.setColor(state.bottomColor);
                clipPath.reset();
                clipPath.moveTo(boundsRect.left - halfWidth, boundsRect.bottom + halfWidth);
                clipPath.lineTo(cornerRect.left, cornerRect.bottom);
                clipPath.lineTo(cornerRect.right, cornerRect.bottom);
                clipPath.lineTo(boundsRect.right + halfWidth, boundsRect.bottom + halfWidth);
                clipPath.close();
                canvas.clipPath(clipPath);
                drawRoundRectOrPath(canvas, boundsRect, getStrokePath(), state.radii, paint);
                canvas.restoreToCount(count1);
            }

            canvas.restoreToCount(count);

        } else {
            // widths differ: each edge is drawn separately, clipped to its own strip
            Rect bounds = this.getBounds();
            if (state.leftWidth > 0 && state.leftColor != Color.TRANSPARENT) {
                // Each strip is clamped to the bounds: with bounds left 0 and right 6, a leftWidth
                // of 10 gives a strip of 0..6. Edges that are zero-width or transparent are
                // skipped.
                drawEdge(canvas, state.leftColor, state.leftWidth, bounds.left, bounds.top, Math.min(bounds.left + state.leftWidth, bounds.right), bounds.bottom, true);
            }

            if (state.rightWidth > 0 && state.rightColor != Color.TRANSPARENT) {
                drawEdge(canvas, state.rightColor, state.rightWidth, Math.max(bounds.right - state.rightWidth, bounds.left), bounds.top, bounds.right, bounds.bottom, true);
            }

            if (state.topWidth > 0 && state.topColor != Color.TRANSPARENT) {
                drawEdge(canvas, state.topColor, state.topWidth, bounds.left, bounds.top, bounds.right, Math.min(bounds.top + state.topWidth, bounds.bottom), false);
            }

            if (state.bottomWidth > 0 && state.bottomColor != Color.TRANSPARENT) {
                drawEdge(canvas, state.bottomColor, state.bottomWidth, bounds.left, Math.max(bounds.bottom - state.bottomWidth, bounds.top), bounds.right, bounds.bottom, false);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Only the state counts toward equality, not the paint or the paths; areEqual treats two
        // null states as equal.
        if (!(o instanceof BorderDrawable)) return false;
        BorderDrawable that = (BorderDrawable) o;
        return kotlin.jvm.internal.Intrinsics.areEqual(state, that.state);
    }

    @Override
    public int hashCode() {
        return state.hashCode();
    }

    @Override
    public void setAlpha(int alpha) {
        if (paint == null) {
            paint = new Paint();
        }
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (paint == null) {
            paint = new Paint();
        }
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    /**
     * Mutable settings for one border. When its radii differ, draw replaces an array that isn't
     * eight entries long with eight x/y values.
     */
    public static class BorderState {
        public float leftWidth;
        public int leftColor;
        public float topWidth;
        public int topColor;
        public float rightWidth;
        public int rightColor;
        public float bottomWidth;
        public int bottomColor;
        public PathEffect pathEffect;
        public float[] radii;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || BorderState.class != o.getClass()) {
                return false;
            }
            BorderState state = (BorderState) o;
            // Widths use exact float comparison, the effect uses a null-safe equals, and the radii
            // are compared element by element.
            return state.leftWidth == leftWidth &&
                    state.topWidth == topWidth &&
                    state.rightWidth == rightWidth &&
                    state.bottomWidth == bottomWidth &&
                    this.leftColor == state.leftColor &&
                    this.topColor == state.topColor &&
                    this.rightColor == state.rightColor &&
                    this.bottomColor == state.bottomColor &&
                    kotlin.jvm.internal.Intrinsics.areEqual(this.pathEffect, state.pathEffect) &&
                    Arrays.equals(this.radii, state.radii);
        }

        @Override
        public int hashCode() {
            // Widths are truncated to int before mixing, so 1.2 and 1.8 hash alike while still
            // being unequal; equal states still get equal hashes.
            int result = (int) leftWidth;
            result = 31 * result + (int) topWidth;
            result = 31 * result + (int) rightWidth;
            result = 31 * result + (int) bottomWidth;
            result = 31 * result + leftColor;
            result = 31 * result + topColor;
            result = 31 * result + rightColor;
            result = 31 * result + bottomColor;
            result = 31 * result + (pathEffect != null ? pathEffect.hashCode() : 0);
            result = 31 * result + Arrays.hashCode(this.radii);
            return result;
        }
    }
}
