/*
 * Hilt base for MainActivity: it lazily creates one ActivityComponentManager per instance and
 * exposes that manager's generated component. It also carries the saved-state holder across the
 * lifecycle. onCreate takes the holder from the manager when the application is Hilt-generated,
 * and onDestroy clears it. The constructor registers an IndexedContextListener with index 1 on the
 * activity.
 */
package app.di;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.listener.IndexedContextListener;

import com.obmevio.kxmysc.android.MainActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base class of the main activity; owns its component manager and saved-state holder.
 */
public abstract class InjectableActivity extends ComponentActivity implements GeneratedComponentManagerHolder {
   private boolean injected;
   private SavedStateHandleHolder savedStateHandleHolder;
   /**
    * Volatile so a thread that sees a non-null value outside the lock also sees a fully built
    * manager.
    */
   private volatile ActivityComponentManager componentManager;
   private final Object componentManagerLock;

   public InjectableActivity() {
      this.componentManagerLock = new Object();
      this.injected = false;
      // The cast means only a MainActivity instance can run this constructor; any other subclass
      // throws ClassCastException here.
      this.addOnContextAvailableListener(new IndexedContextListener((MainActivity)this, 1));
   }

   /**
    * Public and non-final, so subclasses may supply another manager; componentManager() calls it
    * at most once per instance, under the lock.
    */
   public ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }

   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Wraps the superclass factory with Hilt's activity-level factory, so view models come from
      // the generated component.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public void inject() {
      // The flag limits the body to the first call; later calls return at once.
      if (!this.injected) {
         this.injected = true;
         ActivityEntryPoint entryPoint = (ActivityEntryPoint)this.generatedComponent();
         MainActivity activity = (MainActivity)UnsafeCasts.unsafeCast(this);
      }
   }

   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Without a Hilt-generated application the holder field stays null, and onDestroy then skips
      // clearing.
      if (this.getApplication() instanceof GeneratedComponentManager) {
         SavedStateHandleHolder holder = this.componentManager().getSavedStateHandleHolder();
         this.savedStateHandleHolder = holder;
         // An invalid holder is given the default view-model creation extras before it is used.
         if (holder.isInvalid()) {
            this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
         }
      }

   }

   public void onDestroy() {
      super.onDestroy();
      SavedStateHandleHolder holder = this.savedStateHandleHolder;
      if (holder != null) {
         holder.clear();
      }

   }

   // Double-checked lazy creation of the component manager.
   public final ActivityComponentManager componentManager() {
      // The second null check under the lock stops two first callers from each creating a manager.
      if (this.componentManager == null) {
         synchronized (this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }
      return this.componentManager;
   }
}
