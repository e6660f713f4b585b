/*
 * Builds every ViewModel this factory is asked for by turning the requested class into a
 * PickerRequest and passing it to createViewModel; the creation extras are ignored.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.picker.PickerRequest
import app.ui.groupsearch.createViewModel
import kotlin.reflect.KClass

object ViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(
        modelClass: KClass<T>,
        extras: CreationExtras
    ): T {
        val req = PickerRequest.fromClass(modelClass)
        return createViewModel(req)
    }
}
