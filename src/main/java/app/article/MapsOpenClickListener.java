/*
 * Opens an event's location in a maps app when clicked. It prefers a geo: intent aimed at the
 * Google Maps package and falls back to a web search URL built from the coordinates when that
 * intent cannot be resolved. Any exception thrown while building or starting the intent is caught
 * and dropped, so a click can end with nothing opened.
 */
package app.article;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.alsabex.selfcare.data.map.NCLEventArticleFragment;

import java.util.Locale;

public final class MapsOpenClickListener implements View.OnClickListener {
  public final NCLEventArticleFragment fragment;
  public final StringBuilder address;
  public final double latitude;
  public final double longitude;

  public MapsOpenClickListener(NCLEventArticleFragment fragment, StringBuilder address, double latitude, double longitude) {
    this.fragment = fragment;
    this.address = address;
    this.latitude = latitude;
    this.longitude = longitude;
  }

  @Override
  public final void onClick(View v) {
    NCLEventArticleFragment articleFragment = fragment;
    StringBuilder eventAddress = address;
    double eventLat = latitude;
    double eventLong = longitude;
    final String addressStr = eventAddress.toString();
    final Context context = articleFragment.getContext();
    try {
      String loc = "";
      if (!TextUtils.isEmpty(addressStr)) loc += Uri.encode(addressStr);
      if (!TextUtils.isEmpty("")) loc += "+" + Uri.encode("");
      Intent intent = null;
      if (!TextUtils.isEmpty(loc)) {
        final Uri geoLocation;
        // Coordinates are embedded only when both are above zero; for example, 25.2 and 55.3 give
        // geo:0,0?q=25.200000,55.300000(encoded address). A zero or negative value on either side
        // leaves only the encoded address as the query.
        if (eventLat > 0.0 && eventLong > 0.0)
          geoLocation = Uri.parse(String.format(Locale.US, "geo:0,0?q=%f,%f(%s)", eventLat, eventLong, loc));
        else geoLocation = Uri.parse(String.format("geo:0,0?q=%s", loc));
        intent = new Intent(Intent.ACTION_VIEW, geoLocation);
        intent.setPackage("com.google.android.apps.maps");
      }
      // Fall back to the web map when the maps app cannot handle the intent.
      if (intent == null || intent.resolveActivity(context.getPackageManager()) == null) {
        intent = new Intent(Intent.ACTION_VIEW);
        // The web URL carries only the coordinates, not the address; Locale.US keeps a dot as the
        // decimal separator in the %f values.
        intent.setData(Uri.parse(String.format(Locale.US, "https://www.google.com/maps/search/?api=1&query=%f,%f", eventLat, eventLong)));
      }
      context.startActivity(intent);
    } catch (Exception e) {
    }
  }
}
