/*
 * Builds an OrderInteractor for the Toothpick injector by pulling each of its six constructor
 * dependencies from a scope and passing them in. The boolean methods tell the injector that the
 * class has no scope, singleton or releasable annotations.
 */
package ru.quasalor.market.model.interactor;

import ru.quasalor.market.model.data.server.LsrApi;
import ru.quasalor.market.model.data.server.cart.CartHolder;
import ru.quasalor.market.model.data.server.client.AuthHolder;
import ru.quasalor.market.model.data.server.client.ContractHolder;
import ru.quasalor.market.model.data.server.client.OrderFilterHolder;
import ru.quasalor.market.model.system.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class OrderInteractor__Factory implements Factory<OrderInteractor> {

    @Override
    public OrderInteractor createInstance(Scope scope) {
        // Lookups start from the caller's own scope, since getTargetScope returns it unchanged.
        Scope targetScope = getTargetScope(scope);
        // Dependencies are fetched in the constructor's parameter order. Adding or reordering a
        // parameter of OrderInteractor means changing these lines and the call below together.
        CartHolder cartHolder = targetScope.getInstance(CartHolder.class);
        ContractHolder contractHolder = targetScope.getInstance(ContractHolder.class);
        OrderFilterHolder orderFilterHolder = targetScope.getInstance(OrderFilterHolder.class);
        LsrApi lsrApi = targetScope.getInstance(LsrApi.class);
        AuthHolder authHolder = targetScope.getInstance(AuthHolder.class);
        SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
        return new OrderInteractor(cartHolder, contractHolder, orderFilterHolder, lsrApi, authHolder, schedulersProvider);
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public boolean hasProvidesReleasableAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonAnnotation() {
        return false;
    }

    @Override
    public boolean hasReleasableAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasSingletonAnnotation() {
        return false;
    }
}
