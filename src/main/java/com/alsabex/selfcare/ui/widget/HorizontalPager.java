/*
 * Pages BasePage objects horizontally and relays ViewPager events to other listeners. addPage
 * builds each page's view, gives it an id from a static counter, appends it to the pages list and
 * swaps in a fresh PageAdapter over that same list, keeping the current position. The constructor
 * installs an internal listener that forwards every scroll, state and selection event to the
 * listeners collected in pageChangeListeners, then moves the optional PagerController highlight.
 * savedPosition and pageIdCounter are static, so all instances share them and each new pager
 * restarts ids from 1.
 */
package com.alsabex.selfcare.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import app.counter.BasePage;
import com.alsabex.selfcare.id.R;
import logging.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HorizontalPager extends ViewPager {
    //save the last selected item position
    public static int savedPosition = 0;
    public List<BasePage> pages = new ArrayList<>();
    public ArrayList<ViewPager.OnPageChangeListener> pageChangeListeners = new ArrayList<>();
    public PagerController pagerController;
    /**
     * Reset to 0 in the constructor, so ids are unique only among pages added since the last pager
     * was built.
     */
    public static int pageIdCounter = 0;

    public HorizontalPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        pageIdCounter = 0;
        TypedArray ta = context.obtainStyledAttributes(attributeSet, R.styleable.HorizontalPager);
        // Reads the styleable attribute at index 1; when it is unset the -1 default leaves
        // ViewPager's own offscreen limit in place.
        int offscreenPageLimit = ta.getInt(1, -1);
        if (offscreenPageLimit != -1) {
            setOffscreenPageLimit(offscreenPageLimit);
        }
        ta.recycle();

        // Calls super directly because this class's override of setOnPageChangeListener only
        // appends to pageChangeListeners; the internal listener is the one ViewPager itself calls.
        super.setOnPageChangeListener(internalPageListener);
    }


    public BasePage getPageAt(int index) {
        // Out-of-range indexes, including any index while the list is empty, give null instead of
        // throwing.
        if (index >= 0 && index < pages.size()) {
            return pages.get(index);
        }
        return null;
    }

    /**
     * Sets the unique Id for the page and initializes the respective views
     */
    public final void preparePage(BasePage page) {
        ViewGroup layout = page.createView();
        // Pre-increment makes the first id after construction 1; addPage returns this same counter
        // value.
        page.pageId = ++pageIdCounter;
        Logger2.tag("PageView").log("PageView setPageID Setting Page Id To " + page.pageId);
        page.container = layout;
    }

    public int getPageCount() {
        return pages.size();
    }

    public BasePage getCurrentPage() {
        // Unlike getPageAt this is unchecked and throws IndexOutOfBoundsException when no page has
        // been added.
        return pages.get(getCurrentItem());
    }

    public int getCurrentPageIndex() {
        return getCurrentItem();
    }

    public BasePage getNextPage() {
        // Null on the last page; e.g. with 3 pages and item 2 the test 2 < 2 fails.
        return getCurrentItem() < getPageCount() - 1 ? pages.get(getCurrentItem() + 1) : null;
    }

    public BasePage getPreviousPage() {
        return getCurrentItem() != 0 ? pages.get(getCurrentItem() - 1) : null;
    }

    /**
     * Set the current page
     *
     * @param index the page number
     */
    @Override
    public void setCurrentItem(int index) {
        super.setCurrentItem(index);
        // Runs after the move, so an index with no page still reaches super first and then throws
        // NullPointerException.
        Objects.requireNonNull(getPageAt(index));
    }


    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener viewPageChangeListener) {
        // Appends rather than replaces, so every listener set this way keeps receiving events, in
        // insertion order, until removed; adding one twice makes it run twice.
        pageChangeListeners.add(viewPageChangeListener);
    }

    public void setPagerController(PagerController pagerController) {
        this.pagerController = pagerController;
    }

    @Override
    public void removeOnPageChangeListener(ViewPager.OnPageChangeListener viewPageChangeListener) {
        pageChangeListeners.remove(viewPageChangeListener);
    }

    /**
     * Set the current page, optionally with the page transition
     *
     * @param index             the page number
     * @param isSmoothScrolling enable/ disable smoothscrolling
     */
    @Override
    public void setCurrentItem(int index, boolean isSmoothScrolling) {
        super.setCurrentItem(index, isSmoothScrolling);
        Objects.requireNonNull(getPageAt(index));
    }


    /**
     * Internal OnPageChangeListener for notifying any external page change listeners
     */
    public ViewPager.OnPageChangeListener internalPageListener =
            new ViewPager.OnPageChangeListener() {
                // Position selected before the current change; starts as the item current when the
                // pager is constructed.
                int lastPosition = getCurrentItem();

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    for (ViewPager.OnPageChangeListener pageChangeListener : pageChangeListeners) {
                        pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int position) {
                    for (ViewPager.OnPageChangeListener pageChangeListener : pageChangeListeners) {
                        pageChangeListener.onPageScrollStateChanged(position);
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    for (ViewPager.OnPageChangeListener pageChangeListener : pageChangeListeners) {
                        pageChangeListener.onPageSelected(position);
                    }
                    // The dot indicator is updated after the external listeners, and only if a
                    // controller was attached via setPagerController.
                    if (pagerController != null) {
                        pagerController.setCurrentPage(position);
                    }

                    Objects.requireNonNull(getPageAt(position));
                    Objects.requireNonNull(getPageAt(lastPosition));
                    // Re-read from the pager rather than taken from position, so it reflects
                    // whichever item is now current.
                    lastPosition = getCurrentItem();
                }
            };


    public int addPage(BasePage newPage) {
        preparePage(newPage);

        pages.add(newPage);
        // The position is read before setAdapter and reapplied after it, so adding a page keeps
        // the user on the page they were viewing.
        savedPosition = getCurrentItem();
        // Instance of PageAdapter
        PageAdapter pagerAdapter = new PageAdapter(pages);
        setAdapter(pagerAdapter);
        setCurrentItem(savedPosition);
        // This is the id preparePage just gave newPage, since nothing else touches the counter in
        // between.
        return pageIdCounter;
    }

    public class PageAdapter extends androidx.viewpager.widget.PagerAdapter {
        /**
         * Same list object as the pager's pages, so getCount always reports the pager's current
         * size.
         */
        public final List<BasePage> pages;

        public PageAdapter(List<BasePage> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }


        @Override
        public Object instantiateItem(View container, int position) {
            BasePage page = pages.get(position);
            // Reuses the view built by preparePage; only a page without a container is prepared
            // here, which also assigns it a new id.
            ViewGroup layout = page.container;
            if (layout == null) {
                preparePage(page);
                layout = page.container;
            }

            //add the page layout to the container
            ((ViewPager) container).addView(layout, 0);

            // The layout view itself is the key object, matching the identity test in
            // isViewFromObject.
            return layout;
        }


        /**
         * Only detaches the view; the page keeps its container, so instantiateItem can reattach it
         * later without rebuilding.
         */
        @Override
        public void destroyItem(View container, int position, Object view) {
            ((ViewPager) container).removeView((View) view);
        }


        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public void startUpdate(View container) {
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        /**
         * No adapter state is saved, and restoreState ignores whatever it receives.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }
    }
}
