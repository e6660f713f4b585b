/*
 * Runs Hilt field injection for the Getui push intent service. onCreate calls inject before the
 * superclass's onCreate, so fields are set before GTIntentService starts its own work. inject
 * takes the generated component from a lazily created ServiceComponentManager, casts it to
 * PushEntryPoint and injects the GetuiIntentService subclass.
 */
package getui;

import app.push.PushEntryPoint;

import com.igexin.sdk.GTIntentService;
import com.obmevio.kxmysc.android.push.GetuiIntentService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base class of the Getui intent service; injects its fields before {@code onCreate}.
 */
public abstract class GetuiIntentServiceBase extends GTIntentService implements GeneratedComponentManagerHolder {
   /**
    * Volatile so the unlocked null check in componentManager sees a manager fully built by another
    * thread.
    */
   private volatile ServiceComponentManager componentManager;
   private final Object componentManagerLock = new Object();
   private boolean injected = false;

   public void onCreate() {
      this.inject();
      super.onCreate();
   }

   public ServiceComponentManager createComponentManager() {
      return new ServiceComponentManager(this);
   }

   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   public void inject() {
      // Only the first call injects; later calls return at once.
      if (!this.injected) {
         this.injected = true;
         ((PushEntryPoint) this.generatedComponent()).injectGetuiIntentService((GetuiIntentService) UnsafeCasts.unsafeCast(this));
      }
   }

   public final ServiceComponentManager componentManager() {
      if (this.componentManager == null) {
         // The second null check under the lock keeps two threads from each creating a manager.
         synchronized (this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }
      return this.componentManager;
   }
}
