/*
 * Builds RequestDetailMainPresenter for Toothpick from the order being shown, the flow router, the
 * order interactor and the error handler, all looked up in the scope that asks for it.
 */
package ru.quasalor.market.presentation.order.detail;

import ru.quasalor.market.entity.order.Order;
import ru.quasalor.market.model.interactor.OrderInteractor;
import ru.quasalor.market.model.system.flow.FlowRouter;
import ru.quasalor.market.presentation._global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class RequestDetailMainPresenter__Factory implements Factory<RequestDetailMainPresenter> {
  @Override 
  public RequestDetailMainPresenter createInstance(Scope scope) {
    // Order is resolved the same way as the services, so the requesting scope or one of its
    // parents must provide the intended Order.
    return new RequestDetailMainPresenter(
            getTargetScope(scope).getInstance(Order.class),
            getTargetScope(scope).getInstance(FlowRouter.class),
            getTargetScope(scope).getInstance(OrderInteractor.class),
            getTargetScope(scope).getInstance(ErrorHandler.class)
    );
  }

  /**
   * False here and in the flags below means the presenter is created anew on every request.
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
