/*
 * Looks up or builds a view model by string key. An entry in store.a that is an instance of
 * modelClass is reused. Otherwise factory creates one, trying three create overloads in turn, and
 * the new object is stored under the key.
 */
package app.viewmodel

import androidx.lifecycle.g0_2
import androidx.lifecycle.m0_2
import androidx.lifecycle.p0_2
import androidx.lifecycle.r0_2
import androidx.lifecycle.s0_2
import app.viewmodel2.ComposeLambdaFactoryD
import picker.PickerRequest
import reflection.TypeRef

class ViewModelProvider(
    val store: r0_2,
    val factory: m0_2,
    val extras: CreationExtras
) {
    constructor(
        owner: s0_2,
        factory: m0_2,
        extras: CreationExtras
    ) : this(owner.getViewModelStore(), factory, extras)

    @Suppress("UNCHECKED_CAST")
    fun <T : g0_2> getViewModel(
        modelClass: TypeRef<T>,
        key: String
    ): T {
        // 先从 store 中找
        val viewModel = store.a[key]
        // A null entry, or one of another type, falls through to creation. When factory is a p0_2,
        // its a() receives the reused instance first.
        if (modelClass.isInstance(viewModel)) {
            if (factory is p0_2) {
                factory.a(viewModel!!)
            }
            return viewModel as T
        }

        // Builds new extras from extras plus the key under VIEW_MODEL_KEY, so the passed extras
        // object gets no put.
        val mutableExtras = MutableCreationExtras(initialExtras = extras).apply {
            put(ComposeLambdaFactoryD.VIEW_MODEL_KEY, key)
        }

        // AbstractMethodError means the factory lacks that overload. The fallback uses the
        // Java-class form, and the last form drops the extras, including the key.
        val newViewModel: g0_2 = try {
            factory.create(modelClass, mutableExtras)
        } catch (e: AbstractMethodError) {
            try {
                // 兼容旧版工厂
                factory.create(PickerRequest.toJavaClass(modelClass), mutableExtras)
            } catch (e: AbstractMethodError) {
                // 兼容更旧版
                factory.create(PickerRequest.toJavaClass(modelClass))
            }
        }

        // 替换旧实例时清理它
        store.a.put(key, newViewModel)?.clear()
        // Any entry this replaced was of another type or null, and the put above cleared it.
        return newViewModel as T
    }
}
