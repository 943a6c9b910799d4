/*
 * Creates CatalogMainPresenter instances for Toothpick by resolving its four collaborators (the
 * promotion and catalog interactors, the flow router and the error handler) from the requesting
 * scope. No flag reports a scope or singleton annotation, so each request yields a new presenter.
 */
package ru.quasalor.market.presentation.catalog.main;

import ru.quasalor.market.model.interactor.CatalogInteractor;
import ru.quasalor.market.model.interactor.PromotionInteractor;
import ru.quasalor.market.model.system.flow.FlowRouter;
import ru.quasalor.market.presentation._global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class CatalogMainPresenter__Factory implements Factory<CatalogMainPresenter> {
  @Override 
  public CatalogMainPresenter createInstance(Scope scope) {
    // Dependencies are fetched in the constructor's parameter order, and the order of these calls
    // must keep matching that parameter list.
    return new CatalogMainPresenter(
            getTargetScope(scope).getInstance(PromotionInteractor.class),
            getTargetScope(scope).getInstance(CatalogInteractor.class),
            getTargetScope(scope).getInstance(FlowRouter.class),
            getTargetScope(scope).getInstance(ErrorHandler.class)
    );
  }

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

  /**
   * Returning the argument unchanged means lookups start in whichever scope asked for the
   * presenter, not in a fixed parent scope.
   */
  @Override 
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
