/*
 * Creates a GlideModule from a class name by reflection: the class is loaded by name, built
 * through its no-argument constructor and then checked to implement GlideModule.
 */
package app.glide.module;

import com.bumptech.glide.module.GlideModule;

import java.lang.reflect.InvocationTargetException;

/**
 * Utility class for reflectively loading GlideModules.
 */
@Deprecated
public final class GlideModuleLoader {

  public static GlideModule instantiateModule(String className) {
    Class<?> clazz = null;
    try {
      clazz = Class.forName(className);
    } catch (ClassNotFoundException e) {
      // An unknown class name is reported as IllegalArgumentException, while any constructor
      // failure goes through throwInstantiationError instead.
      throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
    }

    Object module = null;
    try {
      module = clazz.getDeclaredConstructor().newInstance();
    } catch (InstantiationException e) {
      throwInstantiationError(clazz, e);
    } catch (IllegalAccessException e) {
      throwInstantiationError(clazz, e);
    } catch (NoSuchMethodException e) {
      throwInstantiationError(clazz, e);
    } catch (InvocationTargetException e) {
      throwInstantiationError(clazz, e);
    }

    // Rejects classes that load and construct but do not implement GlideModule.
    if (!(module instanceof GlideModule)) {
      throw new RuntimeException("Expected instanceof GlideModule, but found: " + module);
    }
    return (GlideModule) module;
  }

  /**
   * Always throws, so instantiateModule never reaches the type check after a failed construction.
   */
  public static void throwInstantiationError(Class<?> clazz, Exception e) {
    throw new RuntimeException("Unable to instantiate GlideModule implementation for " + clazz, e);
  }
}
