/*
 * Draws a ring chart. setData turns each input amount into an arc on an inner ring and its
 * unfilled remainder into an arc on a wider outer ring, with the slices placed one after another
 * clockwise from the top. onLayout must run before drawing, because it builds the two bounding
 * rectangles and both paints that onDraw uses. animateGraph can grow the arcs with ValueAnimators
 * whose update listeners are given the view and the slice, and a narrow marker is painted at the
 * start of each slice on top of both rings.
 */
package com.alsabex.selfcare.ui.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.animation.ViewUtils;

import com.alsabex.selfcare.id.R;

import android.animation.AnimatorListenerAdapter;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;

public class CustomDataGraph extends View {

    public RectF innerRect;
    public RectF outerRect;

    /**
     * Pixel defaults; the constructor replaces all three with the styled attributes, or with 6, 2
     * and 6 dp when the attributes are absent.
     */
    public float innerInset = 4;
    public float strokeWidth = 4;
    public float outerStrokeWidth = 8;
    public Paint arcPaint;
    public Paint shadowPaint;

    public boolean dataReady;
    public List<Slice> slices;
    /**
     * Prevents a second set of animators from starting; during a run it returns to true when a
     * shadow start animator ends.
     */
    public boolean animationIdle = true;

    /**
     * -1 means no marker colour was chosen, and onDraw then uses white; read as a packed ARGB int,
     * -1 is also opaque white.
     */
    public int sliceColor = -1;

    public CustomDataGraph(Context context, AttributeSet attrs) {
        super(context,attrs);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CustomDataGraph);

        if(attributes!=null) {
            outerStrokeWidth = attributes.getDimension(3
                    , ViewUtils.dpToPx(context, 6));
            strokeWidth = attributes.getDimension(4
                    , ViewUtils.dpToPx(context, 2));
            innerInset = attributes.getDimension(2
                    , ViewUtils.dpToPx(context, 6));
            attributes.recycle();
        }
    }

    public void animateGraph(final boolean isExtended
            , long startDelay
            , long duration) {

        // Nothing animates until setData has produced slices, or while the previous run is still
        // active.
        if(dataReady && animationIdle){
            animationIdle = false;
            for(final Slice slice : slices){

                ValueAnimator shadowSweepAnimator = ValueAnimator.ofFloat(0, slice.shadowSweep);
                shadowSweepAnimator.addUpdateListener(new GraphFieldEListener(this, slice));
                shadowSweepAnimator.setStartDelay(startDelay);
                shadowSweepAnimator.setDuration(duration);
                // setFrameDelay is static and sets the frame interval for every ValueAnimator in
                // the process, not just these.
                ValueAnimator.setFrameDelay(50);
                shadowSweepAnimator.start();

                // In Android arc angles 270 degrees is the top of the circle, so the arcs move in
                // from twelve o'clock.
                ValueAnimator shadowStartAnimator = ValueAnimator.ofFloat(270, slice.shadowStart);
                shadowStartAnimator.addUpdateListener(new GraphFieldDListener(this, slice));
                shadowStartAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animationIdle = true;
                    }
                });
                shadowStartAnimator.setStartDelay(startDelay);
                shadowStartAnimator.setDuration(duration);
                ValueAnimator.setFrameDelay(50);
                shadowStartAnimator.start();

                if(isExtended) {

                    ValueAnimator sweepAnimator = ValueAnimator.ofFloat(0, slice.sweep);
                    sweepAnimator.addUpdateListener(new GraphFieldBListener(this, slice));
                    sweepAnimator.setStartDelay(startDelay);
                    sweepAnimator.setDuration(duration);
                    ValueAnimator.setFrameDelay(50);
                    sweepAnimator.start();

                    ValueAnimator startAnimator = ValueAnimator.ofFloat(270, slice.start);
                    startAnimator.addUpdateListener(new GraphFieldAListener(this, slice));
                    startAnimator.setStartDelay(startDelay);
                    startAnimator.setDuration(duration);
                    ValueAnimator.setFrameDelay(50);
                    startAnimator.start();

                    // Each animator already captured its end value above, so zeroing the field
                    // here leaves that arc drawn empty until animation updates change it.
                    slice.sweep = 0;
                }
                slice.shadowSweep = 0;
            }
        }else{
            Logger.tag("CustomDataGraph").debug("animateGraph: ignore animation, " +
                    "previous animation is in progress");
            animationIdle = true;
        }
    }

    public final void drawArc(Canvas canvas
            , Paint paint
            , RectF rect
            , float start
            , float sweep
            , int colorResId){

        // The int goes straight to setColor as a packed colour and is not looked up as a resource.
        paint.setColor(colorResId);
        canvas.drawArc(rect, start, sweep, false, paint);
    }


    public final RectF computeRect(boolean isInner, float offset){

        RectF rect = new RectF();

        int w = getWidth();
        int h = getHeight();

        // The radius is half the shorter side minus offset: a 100x80 view with offset 4 gives
        // radius 36, centre (50,40) and a rect from (14,4) to (86,76).
        float radius = w > h
                ? h/2f:w/2f;

        radius -= offset;

        // Integer division happens before the float conversion, so an odd width of 101 gives a
        // centre of 50.
        float centerX = (getRight() - getLeft()) / 2;
        float centerY = (getBottom() - getTop()) / 2;

        float top = centerY + radius;
        float bottom = centerY - radius;
        float right = centerX + radius;
        float left = centerX - radius;

        // The inner rect shrinks by innerInset on each side, which leaves a gap between the two
        // rings.
        if(isInner) {
            rect.set(left + innerInset
                    , bottom + innerInset
                    , right - innerInset
                    , top - innerInset);
        }else {
            rect.set(left, bottom, right, top);
        }

        return rect;
    }

    public void setData(GraphData data) {

        ArrayList<Slice> slices = new ArrayList<>();
        Slice lastSlice = null;

        // add up amounts
        float amountTotal = 0;
        // Each slice's angle is its share of this total, so together the main arcs close the full
        // 360 degrees.
        for (SliceInput si : data.sliceInputs) {
            amountTotal += si.amount;
        }

        for (SliceInput sliceInput : data.sliceInputs) {
            Slice slice = new Slice();
            slice.color = sliceInput.color;
            slice.shadowColor = sliceInput.shadowColor;
            // Amounts of 30 and 10 give sweeps of 270 and 90. When the total is zero, each main
            // arc is 360 and each shadow is 0.
            slice.sweep = data.toAngle(sliceInput.amount, amountTotal, false);
            // The unfilled part: an amount of 30 with 15 filled, out of a total of 40, gives a
            // shadow sweep of 135.
            slice.shadowSweep = data.toAngle(sliceInput.amount - sliceInput.filled, amountTotal, true);
            if (lastSlice == null) {
                slice.fillStart = 270;
                slice.fillSweep = 2;
                slice.start = 270;
                // The shadow begins where the filled share ends: 270 + 270 * 50 / 100 = 405 in the
                // example above. Angles past 360 are left unreduced.
                slice.shadowStart = 270 + slice.sweep * (sliceInput.filled * 100 / sliceInput.amount) / 100;
                lastSlice = slice;
            } else {
                // Each later slice starts where the previous one ended, for example 270 + 270 =
                // 540 for the second slice.
                slice.fillStart = lastSlice.start + lastSlice.sweep;
                slice.fillSweep = 2;
                slice.start = slice.fillStart;
                slice.shadowStart = slice.start + slice.sweep * (sliceInput.filled * 100 / sliceInput.amount) / 100;
                lastSlice = slice;
            }
            slices.add(slice);
        }

        this.slices = slices;
        dataReady = true;

        // The inner animation takes precedence; when neither flag is set, a plain redraw shows the
        // new slices.
        if(data.animateInner){
            animateGraph(true, data.delay, data.duration);
        }else if(data.animateOuter){
            animateGraph(false, data.delay, data.duration);
        }else{
            invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Logger.tag("CustomDataGraph").debug("onDraw: Drawing graph on canvas");
        if (dataReady) {
            for (Slice slice : slices) {
                drawArc(canvas, arcPaint, innerRect, slice.start, slice.sweep, slice.color);
                if (slice.shadowSweep > 0.0001) {
                    drawArc(canvas, shadowPaint, outerRect, slice.shadowStart
                            , slice.shadowSweep, slice.shadowColor);
                }
            }
            // The markers are drawn in a separate second pass so that they sit on top of the arcs
            // of all slices.
            for (Slice slice : slices) {
                int color = sliceColor;
                if(color == -1) {
                    color = android.graphics.Color.WHITE;
                }

                drawArc(canvas, arcPaint, innerRect, slice.fillStart, slice.fillSweep, color);

                if (slice.shadowSweep > 0.0001) {
                    drawArc(canvas, shadowPaint, outerRect, slice.fillStart, slice.fillSweep, color);
                }
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int start, int top, int end, int bottom) {
        super.onLayout(changed, start, top, end, bottom);

        float stroke = strokeWidth;
        float outStroke = outerStrokeWidth;

        innerRect = computeRect(true, stroke);
        // Both rects are shrunk by the inner stroke width, not by the outer one.
        outerRect = computeRect(false, stroke);

        Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setStyle(Paint.Style.STROKE);

        this.arcPaint = arcPaint;

        Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setStrokeWidth(outStroke);
        shadowPaint.setStyle(Paint.Style.STROKE);

        this.shadowPaint = shadowPaint;
    }

    public static class SliceInput {
        public final float filled, amount;
        public final int shadowColor, color;

        public SliceInput(float filled, float amount, int color, int shadowColor) {
            // filled is capped at amount, so amount minus filled is never negative.
            this.filled = filled > amount ? amount : filled;
            this.amount = amount;
            this.shadowColor = shadowColor;
            this.color = color;
        }
    }

    public static class Slice {
        public float fillStart;
        public int fillSweep;
        public float start;
        public float sweep;
        public int color;
        public float shadowSweep;
        public float shadowStart;
        public int shadowColor;
    }

    public static class GraphData {
        public boolean animateInner, animateOuter;
        public long delay;
        /** Length of the ring animation in ms. */
        public long duration = 800;
        public List<SliceInput> sliceInputs = new ArrayList<>();

        public final float toAngle(float value, float totalValue, boolean isShadow) {
            // Converts through a percentage: 10 out of 40 is 25 percent, which becomes 90 degrees.
            return (totalValue != 0 ? ((value * 100 / totalValue) * 360 / 100) : (isShadow ? 0 : 360));
        }
    }
}
