/*
 * Base module whose registry and legacy builder hooks do nothing; isNotAppModule returns false
 * only for CLGlideAppModule instances.
 */
package app.glide.module;

import android.content.Context;

import com.alsabex.selfcare.core.di.CLGlideAppModule;

import com.bumptech.glide.GlideBuilder;

public abstract class GlideModuleAdapter extends RegistryGlideModule implements LegacyComponentRegistrar {
  @Override
  public void registerLegacyComponents(
      Context context, GlideBuilder components) {}

  public boolean isNotAppModule() {
    return !(((Object) this) instanceof CLGlideAppModule);
  }
}
