/*
 * Draws a row of page-indicator dots centred in the view, the current page in the selected colour
 * and the rest in the unselected colour. Radius and spacing are held in pixels, converted from dp
 * by dpToPixels at construction and in the setters. setPageCount or setPager fixes the number of
 * dots, and setCurrentPage, which HorizontalPager calls on each selection, moves the highlight and
 * redraws.
 */
package com.alsabex.selfcare.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.alsabex.selfcare.id.R;

public class PagerController extends View {
    public Paint paint;
    /**
     * Starts in dp and is overwritten with the pixel value in the constructor; dotSpacing works
     * the same way.
     */
    public int dotRadius = 3;
    public int dotSpacing = 8;
    public int currentPage = 0;
    public int pageCount;
    public HorizontalPager pager;

    public int dotsStartX;
    public int selectedDotColor;
    public int unselectedDotColor;

    public PagerController(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        dotRadius = dpToPixels(dotRadius, context);
        dotSpacing = dpToPixels(dotSpacing, context);

        selectedDotColor = context.getResources().getColor(R.color.white);
        unselectedDotColor = context.getResources().getColor(R.color.gray);
    }

    public static int dpToPixels(float value, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Scales by densityDpi/160 and truncates; at 480 dpi, 3 dp becomes 9 px and 8 dp becomes
        // 24 px.
        return (int) ((metrics.densityDpi / 160f) * value);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageCount() {
        return pageCount;
    }

    public HorizontalPager getPager() {
        return pager;
    }


    @Override
    public void onDraw(Canvas canvas) {
        int center = getWidth() / 2;
        // Shifts left by half the span between the first and last centres; with width 300, 3
        // pages, radius 9 and spacing 24, start is 150 - 2*21 = 108, giving dots at 108, 150 and
        // 192.
        dotsStartX = (center) - ((pageCount - 1) * (dotRadius + dotSpacing / 2));
        for (int i = 0; i < pageCount; i++) {
            paint.setColor(i == currentPage ? selectedDotColor : unselectedDotColor);
            canvas.drawCircle(dotsStartX + i * ((dotRadius * 2) + dotSpacing), getHeight() / 2, dotRadius, paint);
        }
        super.onDraw(canvas);
    }


    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        invalidate();
    }

    public void setDotRadius(int radius) {
        // Unlike setCurrentPage this does not invalidate, so the new size shows at the next
        // redraw.
        this.dotRadius = dpToPixels(radius, getContext());
    }


    public void setDotSpacing(int spacing) {
        this.dotSpacing = dpToPixels(spacing, getContext());
    }


    public void setPageCount(int pageCount) {
        if (pageCount < 0) {
            throw new IllegalArgumentException("Page count must be a positive number");
        }
        this.pageCount = pageCount;
        // A single page hides the row but keeps its space; zero pages stays visible yet draws
        // nothing.
        setVisibility(pageCount == 1 ? View.INVISIBLE : View.VISIBLE);
    }

    public void setPager(HorizontalPager pager) {
        this.pager = pager;
        setPageCount(pager.getPageCount());
    }

    /**
     * Same as calling {@link #setPageCount(int)}
     *
     * @param pagerCount: The number of pages
     */
    public void setPagerCount(int pagerCount) {
        setPageCount(pagerCount);
    }

    public void setSelectedDotColor(int selectedDotColor) {
        this.selectedDotColor = selectedDotColor;
    }

    public void setUnSelectedDotColor(int unSelectedDotColor) {
        this.unselectedDotColor = unSelectedDotColor;
    }


}
