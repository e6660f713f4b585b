/*
 * Packs thirty small zero-argument actions into one Lambda class. The constructor stores a
 * captured object and a case number. Each invoke casts that object to the type its case expects.
 * The case then either builds and returns a value or mutates the object and returns Unit. The
 * cases range from assembling a module's combined package provider and annotation argument maps to
 * fetching the input method service, creating input connections, toggling UI flags and resetting
 * search state. A captured object of the wrong type for its case makes invoke throw.
 */
package app.dispatch

import H.SizeModifier
import H.TextFieldState
import android.content.Context
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.compose.foundation.lazy.layout.a_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.SaveableStateRegistry
import app.auth2.OnOffPropertyNode
import app.builtins.BuiltinNames
import app.constant.ClassIdPair
import app.geometry.PackedDimension
import app.graphics.AnimatedState
import app.image.ImageSource
import app.ime.InputConnectionHost
import app.ime.InputMethodHost
import app.ime.InputConnectionHolder
import app.ime.InputHost
import app.interaction.BooleanStateHolder
import app.interaction.TrueValue
import app.modifier.ModifierSource
import app.navigation.CallControllerKt
import app.navigation.NavRoute
import app.navigation.UriPattern
import app.navigation.UriPatternBuilder
import app.net.CertificateHolder
import app.node.FileUtils
import app.reflect.loader.ResolverContext
import app.reflect.mapping.JavaTypeMapper
import app.reflect.mapping.PredefinedNames
import app.reflect.mapping.TypeHolder
import app.reflect.mapping.TypeHolder2
import app.reflect.model.ClassTypeReference
import app.reflect.model.PrimitiveTypeReference
import app.reflect.name.ClassIdConstants
import app.reflect.name.NameValue
import app.reflect.runtime.ReflectArrayReference
import app.reflect.runtime.ReflectEnumReference
import app.saveable.SaveableStateProvider
import app.scope.ResolvedScope
import app.search.SearchState
import app.search.SearchStateHolder
import app.toggle.ToggleHolder
import app.toggle.ToggleValue
import app.ui.ClickableState
import app.unit.ColorScope
import app.unit.ContextValues
import app.unit.OffsetPair
import app.unit.OffsetValue
import app.unit.PackingUtils
import app.util.ListUtils
import java.security.cert.X509Certificate
import kotlin.jvm.internal.Lambda

/**
 * Zero-argument function whose body is chosen by [caseIndex] and applied to [capturedValue].
 */
class DispatchLambda(
    val capturedValue: Any?,
    val caseIndex: Int,
) : Lambda<Any?>(0), () -> Any? {
    /**
     * Any index not matched below, including negatives and anything above 28, falls to the last
     * branch, which treats the captured value as a ClickableState.
     */
    override fun invoke(): Any? {
        // This empty map is returned by cases 12 and 13 when no argument can be built, so callers
        // always get a map from them, never null.
        val empty = emptyMap<Any?, Any?>()
        val voidResult = Unit
        return when (caseIndex) {
            0 -> {
                val moduleDescriptor = capturedValue as ModuleDescriptor
                // Querying content before dependencies are assigned fails fast with an
                // AssertionError that names the module.
                val dependencies =
                    moduleDescriptor.dependencies
                        ?: throw AssertionError(
                            "Dependencies of module ${moduleDescriptor.name} were not set " +
                                "before querying module content",
                        )
                moduleDescriptor.checkValid()
                val modulesDescriptors = dependencies.allModules
                modulesDescriptors.contains(moduleDescriptor)
                // Every module in the dependency set must already have its package provider, or
                // this throws NullPointerException. The list is then combined into one provider
                // labelled with the module name.
                val packageFragments = modulesDescriptors.map { it.packageProvider!! }
                ComposeLambdaFactory(
                    packageFragments,
                    "CompositeProvider@ModuleDescriptor for ${moduleDescriptor.name}",
                )
            }

            1 -> {
                (capturedValue as LazyItemsHolder).items.value as List<*>
            }

            2 -> {
                val holder = capturedValue as a_2
                val node = holder.j
                // The update runs only when the holder's node field is set; otherwise the case
                // does nothing.
                if (node != null) {
                    FileUtils.update(node)
                }
                voidResult
            }

            // Each call wraps the registry in a new provider created with an empty map.
            3 -> SaveableStateProvider(capturedValue as SaveableStateRegistry, empty)

            4 -> {
                val node = capturedValue as OnOffPropertyNode
                // Passes the inverse of the current checked value, so a checked node requests
                // unchecked and an unchecked one requests checked.
                node.onToggle(!node.checked)
                voidResult
            }

            5 -> {
                // Builds a string array in this order: the imported name's description, an
                // under-migration entry only when migration info exists, then one @id:status entry
                // per annotation in map iteration order. For example, an import with no migration
                // data yields a one-element array.
                buildList {
                    with(capturedValue as ImportInfo) {
                        add(importedFqName.description)
                        migrationInfo?.let { add("under-migration:${it.description}") }
                        migrationAnnotations.forEach { (id, status) ->
                            add("@$id:${status.description}")
                        }
                    }
                }.toTypedArray()
            }

            // A null state and a state holding null both yield null rather than throwing.
            6 -> (capturedValue as MutableState<*>?)?.value as List<*>?

            7 -> capturedValue as ImageSource

            8 -> {
                val holder = capturedValue as BooleanStateHolder
                // Sets the flag to true unconditionally, so repeated calls leave it true.
                holder.state.value = TrueValue
                voidResult
            }

            9 -> (capturedValue as TextFieldState).snapshot()

            10 -> SizeModifier(capturedValue as ModifierSource)

            11 -> {
                val offsetPair = capturedValue as OffsetPair
                // Both coordinates are packed into a single value before wrapping.
                OffsetValue(PackingUtils.pack(offsetPair.x, offsetPair.y))
            }

            12 -> {
                val holder = capturedValue as TypeHolder
                // Only class type references are mapped: the reference's constant name is looked
                // up in the mapper's name table. Any other reference, or a name missing from the
                // table, leaves this null.
                val javaLang =
                    (holder.reference as? ClassTypeReference)?.let {
                        JavaTypeMapper.levelsByName[
                            NameValue.identifier((it as ReflectEnumReference).constant.name).asString(),
                        ]
                    }
                if (javaLang != null) {
                    // A found entry becomes a single-entry map from the level argument to an
                    // enum-class id paired with the entry's name.
                    mapOf(
                        PredefinedNames.levelArgument to
                            ClassIdPair(
                                ClassIdConstants.topLevel(BuiltinNames.enumClassName),
                                NameValue.identifier(javaLang.name),
                            ),
                    )
                } else {
                    null
                }
                    ?: empty
            }

            13 -> {
                val holder = capturedValue as TypeHolder2
                // Primitive references contribute their elements and class references a
                // one-element list. Any other kind yields null and therefore the empty map.
                val classIdResult =
                    when (val typeReference = holder.reference) {
                        is PrimitiveTypeReference ->
                            JavaTypeMapper.toConstant((typeReference as ReflectArrayReference).elements())
                        is ClassTypeReference ->
                            JavaTypeMapper.toConstant(listOf(typeReference))
                        else ->
                            null
                    }
                if (classIdResult != null) {
                    mapOf(PredefinedNames.valueArgument to classIdResult)
                } else {
                    null
                }
                    ?: empty
            }

            14 -> {
                val holder = capturedValue as InputMethodHost
                // The service is looked up from the host view's context on every invoke, not
                // cached.
                holder.view.context.getSystemService(
                    Context.INPUT_METHOD_SERVICE,
                ) as InputMethodManager
            }

            15 -> {
                val holder = capturedValue as InputConnectionHost
                // Passing false for fullEditor creates a connection without full editor support.
                BaseInputConnection(holder.view, false)
            }

            16 -> {
                val context = capturedValue as ResolverContext
                ListUtils.toReadOnly(
                    context.scope.binaryClasses.values.mapNotNull {
                        // Binary classes that the resolver cannot resolve come back null and are
                        // dropped, so the array can be shorter than the scope's class map.
                        context.resolver.components.classResolver.resolve(context.scope, it)
                    },
                ).toTypedArray<ResolvedScope>()
            }

            17 -> {
                val searchState = capturedValue as SearchState
                // Clears the pending request before switching to the in-progress state; the case
                // then reports true.
                searchState.pendingRequest = null
                searchState.setInProgressState()
                true
            }

            18 -> {
                // Performs the same reset as case 17 on a different holder type.
                val stateHolder = capturedValue as SearchStateHolder
                stateHolder.pendingRequest = null
                stateHolder.setInProgressState()
                true
            }

            19 -> {
                // Mirrors case 14 for a different host type.
                val holder = capturedValue as InputHost
                holder.view.context.getSystemService(
                    Context.INPUT_METHOD_SERVICE,
                ) as InputMethodManager
            }

            20 -> {
                // Mirrors case 15 for a different holder type.
                val holder = capturedValue as InputConnectionHolder
                BaseInputConnection(holder.view, false)
            }

            21 -> {
                val certificateInfo = capturedValue as CertificateHolder
                // Requires a completed handshake, or this throws NullPointerException. Every peer
                // certificate is cast to X509Certificate, so a certificate of any other type
                // throws.
                certificateInfo.handshake!!.certificates().map { it as X509Certificate }
            }

            22 -> {
                val state = capturedValue as AnimatedState
                // 9205357640488583168L marks an unspecified packed value
                if (state.c.value.packedValue == 9205357640488583168L ||
                    PackedDimension.isEmpty(state.c.value.packedValue)
                ) {
                    // Unspecified or empty packed values produce null instead of being passed to
                    // the source.
                    null
                } else {
                    state.source.resolve(state.c.value.packedValue)
                }
            }

            23 -> {
                val callController = capturedValue as CallControllerKt
                // Each call builds a new route from the controller's current destination and
                // arguments.
                NavRoute(callController.destination, callController.arguments)
            }

            24 -> {
                // The builder only carries the pattern string; the result is created with its two
                // other fields set to null.
                val builder = UriPatternBuilder()
                builder.uriPattern = capturedValue as String
                UriPattern(builder.uriPattern, null, null)
            }

            25 -> ContextValues.from(capturedValue as Context)

            26 -> {
                val handler = capturedValue as ToggleHolder
                // Reads the current value as a Boolean and stores its negation; a non-Boolean
                // value throws.
                handler.expanded.value = !(handler.expanded.value as Boolean)
                voidResult
            }

            27 -> {
                FileUtils.update(capturedValue as ToggleValue)
                voidResult
            }

            28 -> (capturedValue as ColorScope).convert(125)

            else -> {
                val state = capturedValue as ClickableState
                // Clicks are forwarded only while the state is not blocked, and a missing handler
                // is skipped.
                if (!(state.blocked.value as Boolean)) {
                    state.onClick?.invoke()
                }
                voidResult
            }
        }
    }
}
