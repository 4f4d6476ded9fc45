/*
 * Supplies WebService to Dagger by calling AppModule.provideWebService, which takes no arguments,
 * so the factory holds only the module and no provider.
 */
package org.galrato.talk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.galrato.talk.data.remote.WebService;

public final class AppModule_ProvideWebServiceFactory implements Factory<WebService> {
  private final AppModule module;

  public AppModule_ProvideWebServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public WebService get() {
    return provideInstance(module);
  }

  public static WebService provideInstance(AppModule module) {
    return proxyProvideWebService(module);
  }

  public static AppModule_ProvideWebServiceFactory create(AppModule module) {
    return new AppModule_ProvideWebServiceFactory(module);
  }

  public static WebService proxyProvideWebService(AppModule instance) {
    // The null check turns a null WebService into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideWebService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
