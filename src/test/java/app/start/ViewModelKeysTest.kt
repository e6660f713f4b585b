package app.start

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di.ActivityRetainedComponentImpl
import app.di.ApplicationComponentBuilder
import app.di.ApplicationComponentImpl
import app.di.SwitchingProvider2
import app.di.ViewModelComponentBuilderImpl
import app.di.ViewModelComponentImpl2
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.modules.ApplicationContextModule
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.KxServer

/** Every view model key of the Hilt view-model map builds its own class through the component. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ViewModelKeysTest {
    private val server = KxServer().start()

    @After
    fun tearDown() {
        shadowOf(Looper.getMainLooper()).idle()
        server.shutdown()
    }

    @Test
    fun everyKeyBuildsItsViewModel() {
        System.setProperty("kx.apiBaseUrl", server.httpUrl)
        System.setProperty("kx.wsOrigin", server.wsUrl)
        System.setProperty("kx.updateManifestUrl", server.manifestUrl)
        val app = ApplicationProvider.getApplicationContext<Application>()
        val singleton = ApplicationComponentBuilder()
            .applicationContextModule(ApplicationContextModule(app)).build() as ApplicationComponentImpl
        val retained = ActivityRetainedComponentImpl(singleton)
        val component = ViewModelComponentBuilderImpl(singleton, retained)
            .savedStateHandle(SavedStateHandle())
            .viewModelLifecycle(RetainedLifecycleImpl())
            .build() as ViewModelComponentImpl2
        // Each of the 46 cases builds a distinct view model that Hilt's map finds by its class.
        val viewModels = (0 until 46).map { SwitchingProvider2(singleton, component, it).get()!! }
        assertEquals(46, viewModels.map { it.javaClass }.toSet().size)
        viewModels.forEach { vm ->
            val provider = component.hiltViewModelMap[vm.javaClass] as Provider<*>
            assertEquals(vm.javaClass, provider.get()!!.javaClass)
        }
    }
}
