/*
 * Creates RequestDetailsPresenter for Toothpick, combining the order with region and contract
 * holders and the flow router, each taken from the scope passed to createInstance.
 */
package ru.quasalor.market.presentation.order.detail.request;

import ru.quasalor.market.entity.order.Order;
import ru.quasalor.market.model.data.server.client.ContractHolder;
import ru.quasalor.market.model.data.server.client.RegionHolder;
import ru.quasalor.market.model.system.flow.FlowRouter;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class RequestDetailsPresenter__Factory implements Factory<RequestDetailsPresenter> {
  @Override 
  public RequestDetailsPresenter createInstance(Scope scope) {
    // Order comes first and the holders follow, matching the constructor. The Order has to be
    // reachable from the requesting scope.
    return new RequestDetailsPresenter(
            getTargetScope(scope).getInstance(Order.class),
            getTargetScope(scope).getInstance(RegionHolder.class),
            getTargetScope(scope).getInstance(ContractHolder.class),
            getTargetScope(scope).getInstance(FlowRouter.class)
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
   * The caller's scope is used as it is, so all four lookups share one starting scope.
   */
  @Override 
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
