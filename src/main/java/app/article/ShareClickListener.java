/*
 * Shares an event article when clicked. It collects the event name, display time, first address
 * line, first carousel image and a capture of the activity's root view, then hands them to the
 * fragment's shareArticle.
 */
package app.article;

import android.content.Context;
import android.view.View;

import com.alsabex.selfcare.data.map.NCLEventArticleFragment;

import util.ImageLoader;
import app.newsfeed.EventLocation;
import model.DateTimeRangeModel;

public final class ShareClickListener implements View.OnClickListener {
  public final NCLEventArticleFragment fragment;
  public final String eventName;
  public final DateTimeRangeModel details;
  public final EventLocation location;

  public ShareClickListener(NCLEventArticleFragment fragment, String eventName, DateTimeRangeModel details, EventLocation location) {
    this.fragment = fragment;
    this.eventName = eventName;
    this.details = details;
    this.location = location;
  }

  @Override
  public final void onClick(View v) {
    NCLEventArticleFragment articleFragment = fragment;
    String eventName1 = eventName;
    DateTimeRangeModel details1 = details;
    EventLocation location1 = location;
    // A missing time model, location or image carousel yields null for that field rather than
    // stopping the share.
    String eventTime = details1 != null ? details1.getDisplay() : null;
    String eventLocation = location1 != null ? location1.address_line_1 : null;
    String imageUrl = articleFragment.imageCarousel != null ? articleFragment.imageCarousel.getFirstItem() : null;
    Context context = articleFragment.getContext();
    // requireActivity throws IllegalStateException if the fragment is not attached, so this click
    // needs a live activity.
    View rootView = articleFragment.requireActivity().getWindow().getDecorView().getRootView();
    articleFragment.shareArticle(eventName1, eventTime, eventLocation, imageUrl, ImageLoader.captureView(context, rootView));
  }
}
