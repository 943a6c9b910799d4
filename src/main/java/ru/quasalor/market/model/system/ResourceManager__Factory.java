/*
 * Builds a ResourceManager for the Toothpick injector, taking its Android Context from the scope
 * passed to createInstance.
 */
package ru.quasalor.market.model.system;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class ResourceManager__Factory implements Factory<ResourceManager> {
  @Override 
  public ResourceManager createInstance(Scope scope) {
    // The Context is looked up in the scope that getTargetScope returns, which is the caller's
    // scope unchanged.
    return new ResourceManager(
            getTargetScope(scope).getInstance(Context.class)
    );
  }

  /**
   * This flag and the four below are all false, so the injector treats ResourceManager as unscoped
   * and builds a new one per request.
   */
  @Override 
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override 
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override 
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override 
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override 
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override 
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
