package app.start

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.di.ActivityRetainedComponentImpl
import app.di.SwitchingProvider2
import app.di.ViewModelComponentBuilderImpl
import app.di.ViewModelComponentImpl2
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The view models of every screen: each key of the Hilt view-model map of App's component
 * builds its own class, and MainActivity's factory gives that class.
 */
@RunWith(RobolectricTestRunner::class)
class ViewModelKeysTest : AppTest() {
    @Test
    fun everyKeyBuildsItsViewModel() {
        val vms = ViewModelComponentBuilderImpl(component, ActivityRetainedComponentImpl(component))
            .savedStateHandle(SavedStateHandle())
            .viewModelLifecycle(RetainedLifecycleImpl())
            .build() as ViewModelComponentImpl2
        // Each of the 46 cases builds a distinct view model that Hilt's map finds by its class.
        @Suppress("UNCHECKED_CAST")
        val classes = (0 until 46).map { SwitchingProvider2(component, vms, it).get()!!.javaClass as Class<ViewModel> }
        assertEquals(46, classes.toSet().size)
        val scenario = launch()
        classes.forEach { cls ->
            assertEquals(cls, (vms.hiltViewModelMap[cls] as Provider<*>).get()!!.javaClass)
            assertEquals(cls, viewModel(scenario, cls).javaClass)
        }
    }
}
