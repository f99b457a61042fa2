/*
 * Analytics callback for setting user properties, tracking event maps and screens by resource id,
 * flushing, and receiving a tracked user profile.
 */
package app.account.callbacks;

import com.alsabex.api.model.account.UserProfileModel;

import java.util.Map;

import transport.error.ApiResult;

public interface TrackingCallback {

  void setUserProperty(String key, Object obj);

  void trackEvents(Map<String, Object> eventCollectionMap);

  void flush();

  void trackScreen(int screenTrackerResource);

  void onUserProfileTracked(ApiResult result, UserProfileModel data);

}
