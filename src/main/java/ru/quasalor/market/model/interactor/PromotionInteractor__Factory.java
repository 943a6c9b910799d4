/*
 * Builds a PromotionInteractor for the Toothpick injector from three dependencies resolved in the
 * given scope, and reports that the class has no scope, singleton or releasable annotation.
 */
package ru.quasalor.market.model.interactor;

import ru.quasalor.market.model.data.server.LsrApi;
import ru.quasalor.market.model.data.server.client.AuthHolder;
import ru.quasalor.market.model.system.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class PromotionInteractor__Factory implements Factory<PromotionInteractor> {

    @Override
    public PromotionInteractor createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // Fetched in the order the constructor takes them, so any change to PromotionInteractor's
        // parameters must be mirrored here and in the call below.
        LsrApi lsrApi = targetScope.getInstance(LsrApi.class);
        AuthHolder authHolder = targetScope.getInstance(AuthHolder.class);
        SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
        return new PromotionInteractor(lsrApi, authHolder, schedulersProvider);
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        // No scope annotation applies, so the scope the injector passed in is used as it is.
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
