package app.glide.module;

import android.content.Context;

import com.bumptech.glide.Registry;

import com.bumptech.glide.Glide;

/**
 * An interface allowing implementations to register components with the {@link Registry}.
 */
@Deprecated
public interface ComponentRegistrar {
  /**
   * Receives the lookup and the Glide Registry together, so registrations can consult request
   * managers.
   */
  void registerComponents(
      Context context, Glide lookup, Registry registry);
}
