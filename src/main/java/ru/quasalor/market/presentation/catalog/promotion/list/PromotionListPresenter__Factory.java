/*
 * Supplies PromotionListPresenter to Toothpick, pulling the promotion interactor, flow router and
 * error handler from the caller's scope and passing them straight to the constructor.
 */
package ru.quasalor.market.presentation.catalog.promotion.list;

import ru.quasalor.market.model.interactor.PromotionInteractor;
import ru.quasalor.market.model.system.flow.FlowRouter;
import ru.quasalor.market.presentation._global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class PromotionListPresenter__Factory implements Factory<PromotionListPresenter> {
  @Override 
  public PromotionListPresenter createInstance(Scope scope) {
    // These are three lookups in constructor order. Each one calls getTargetScope again, which
    // only returns its argument.
    return new PromotionListPresenter(
            getTargetScope(scope).getInstance(PromotionInteractor.class),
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

  /**
   * With this flag and the others false, no instance is kept, so each injection gets its own
   * presenter.
   */
  @Override 
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override 
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
