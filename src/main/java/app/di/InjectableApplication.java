/*
 * Hilt base for the App application. The constructor builds an ApplicationComponentManager from an
 * IndexedSupplier over this instance. onCreate fills App's fields from the generated component
 * before the superclass onCreate runs. Each field is a DoubleCheck.lazy over a component provider,
 * so the object is resolved on first get and reused after that.
 */
package app.di;

import android.app.Application;

import app.supplier.IndexedSupplier;

import com.obmevio.kxmysc.android.App;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.internal.DoubleCheck;

/**
 * Hilt base class of the application; injects its dependencies before {@code onCreate}.
 */
public abstract class InjectableApplication extends Application implements GeneratedComponentManagerHolder {
   private final ApplicationComponentManager componentManager;
   private boolean injected;

   public InjectableApplication() {
      this.injected = false;
      this.componentManager = new ApplicationComponentManager(new IndexedSupplier(this, 3));
   }

   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   public void hiltInternalInject() {
      // Repeat calls do nothing, so each field is assigned only once.
      if (!this.injected) {
         this.injected = true;
         HiltSingletonEntryPoint entryPoint = (HiltSingletonEntryPoint)this.generatedComponent();
         // Requires the runtime instance to be App and the component to be
         // ApplicationComponentImpl; otherwise a ClassCastException is thrown.
         App app = (App)UnsafeCasts.unsafeCast(this);
         ApplicationComponentImpl component = (ApplicationComponentImpl)entryPoint;
         app.authTokenHolder = DoubleCheck.lazy(component.authTokenHolderProvider);
         app.wsSessionCoordinator = DoubleCheck.lazy(component.wsSessionCoordinatorProvider);
         app.keepAliveCoordinator = DoubleCheck.lazy(component.keepAliveCoordinatorProvider);
         app.getuiPushCoordinator = DoubleCheck.lazy(component.getuiPushCoordinatorProvider);
         app.rtcSignalCoordinator = DoubleCheck.lazy(component.rtcSignalCoordinatorProvider);
         app.sessionBootstrap = DoubleCheck.lazy(component.sessionBootstrapProvider);
      }
   }

   public void onCreate() {
      // Injection runs first so App's fields are set before any code inside super.onCreate.
      this.hiltInternalInject();
      super.onCreate();
   }

   public final ApplicationComponentManager componentManager() {
      return this.componentManager;
   }
}
