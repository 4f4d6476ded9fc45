/*
 * Puts the builder of an EventService subcomponent into Dagger's map of Service injector
 * factories, keyed by EventService.class, so Dagger Android can inject an EventService instance.
 */
package org.galrato.talk.di;

import android.app.Service;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.ServiceKey;
import dagger.multibindings.IntoMap;

import org.galrato.talk.ui.main.service.EventService;

@dagger.Module(subcomponents = ServiceModule_ContributEventService$app_release.EventServiceSubcomponent.class)
public abstract class ServiceModule_ContributEventService$app_release {
    private ServiceModule_ContributEventService$app_release() {}

    @Binds
    @IntoMap
    @ServiceKey(EventService.class)
    abstract AndroidInjector.Factory<? extends Service>
            bindAndroidInjectorFactory(EventServiceSubcomponent.Builder builder);

    /**
     * The subcomponent inherits inject(EventService) from AndroidInjector, and its Builder seeds
     * the service instance through create before building.
     */
    @Subcomponent
    public interface EventServiceSubcomponent
            extends AndroidInjector<EventService> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<EventService> {}
    }
}
