package app.glide.module;

import android.content.Context;

import com.bumptech.glide.Registry;

import imageloader.RequestManagerLookup;

/**
 * Empty implementation of {@link ComponentRegistrar}.
 */
public abstract class RegistryGlideModule implements ComponentRegistrar {

  /**
   * No-op default so subclasses only override when they add registry components.
   */
  @Override
  public void registerComponents(
      final Context context, RequestManagerLookup lookup,
      final Registry registry) {
    // default implementation is empty
  }
}
