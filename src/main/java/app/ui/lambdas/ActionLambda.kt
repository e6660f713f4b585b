/*
 * Packs fourteen small callbacks into one callable object: invoke switches on type, and each
 * branch casts first, second and third to the types that branch expects. A caller must build each
 * instance with arguments matching its type, or the first cast fails with ClassCastException. The
 * branches cover lazy item setup, bring-into-view bounds and scrolling, link opening, certificate
 * lookup, sheet state changes, reflective supertype lookup, outline creation, child placement,
 * drawing and listener removal. Branches that only cause side effects return Unit, so every path
 * fits the Any? result.
 */
package app.ui.lambdas

import androidx.compose.runtime.State
import descriptors.ClassDescriptor
import drawing.MeasureContext
import geometry.Rect
import graphics.DrawCanvas
import http.CertificateHolder
import http.CertificateSet
import http.Request
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import layers.Layer
import layout.LayoutCoordinates
import lazyitems.ItemKeyHolder
import lazylayout.StatePair
import links.Holder
import links.NamedTarget
import links.UnnamedTarget
import nodes.ChildCallbacks
import nodes.LayoutNodeChild
import nodes.LayoutState
import nodes.MeasureScope
import nodes.NodeRoot
import nodes.OwnerScope
import nodes.PassDelegate
import platform.ComposeHostView
import platform.ModifierState
import platform.Registry
import pooling.LazyProperties
import reflection.JavaClassHolder
import reflection.ResolutionContext
import reflection.ResolutionException
import reflection.toJavaClass
import requester.BringIntoViewRequesterNode
import scrolling.BringIntoViewResponderNode
import scrolling.ScrollInfo
import scrolling.ScrollState
import shapes.ShapeHolder
import sheets.ChatStore
import sheets.ExpandSheetBlock
import sheets.GroupDetailFetchBlock
import sheets.SheetController
import sheets.SheetValue
import sheets.ViewListener
import textlinks.SelectionState
import types.KotlinType
import units.PackedSize
import util.HashUtils

// Several small lambda bodies sharing one class; [type] selects the body to run.
class ActionLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val type: Int
) : () -> Any? {

    /**
     * Needed for the generic casts in branches 1, 4 and 9, whose type arguments are erased and so
     * are not checked when the cast runs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Any type value outside 0 to 12 falls to the else branch, which removes listeners.
        return when (type) {
            0 -> {
                // The State is read when invoke runs, not when the instance is built, so the
                // latest snapshot value is used.
                val lazyListItems = (first as State<*>).value as IntervalContent
                val helper = second as DisposeCallback
                // Pairs the helper's current nearest range with the item content, and passes the
                // pair to DisposeEffect with the other parts.
                val stateHolder = StatePair(helper.position.nearestRange.value, lazyListItems)
                DisposeEffect(
                    helper,
                    lazyListItems,
                    third as LazyItemContent,
                    stateHolder
                )
            }

            1 -> {
                // Because of erasure, a mismatched lambda shape is not caught here and only fails
                // when ItemKeyHolder calls it; the third argument is invoked on every call and its
                // Number result is truncated to Int.
                val item = (first as State<*>).value as Function4<Any?, Any?, Any?, Any?, Unit>
                val provider = (second as State<*>).value as (Any?) -> Any?
                ItemKeyHolder(item, provider, ((third as () -> Any?).invoke() as Number).toInt())
            }

            2 -> {
                val requester = first as BringIntoViewRequesterNode
                val coords = second as LayoutCoordinates
                val rectProvider = third as () -> Rect?
                val rect = BringIntoViewRequesterNode.boundsOf(requester, coords, rectProvider)
                // When boundsOf yields no rect, the branch returns null and no viewport is
                // consulted.
                if (rect != null) {
                    val responder = requester.parent as BringIntoViewResponderNode
                    val size = responder.viewportSize
                    // A packed size equal to 0L means the responder has no viewport size yet, so
                    // an offset cannot be computed.
                    if (PackedSize.areEqual(size, 0L)) {
                        throw IllegalStateException("Expected BringIntoViewRequester to not be used before parents are placed.".toString())
                    }
                    // Asks the responder how far the rect must move to fit the viewport of its
                    // current size.
                    val childBounds = responder.offsetFor(rect, responder.viewportSize)
                    // Flipping the sign bit of both packed coordinates negates the offset.
                    val representativeLong = 0x8000000080000000UL.toLong()
                    rect.translate(childBounds xor representativeLong)
                } else {
                    null
                }
            }

            3 -> {
                // Only a NamedTarget opens anything; its url goes to the registry, which must also
                // be a ModifierState, and the branch returns Unit either way.
                val handler = (second as Holder).target
                val registry = third as Registry
                val target = first as SelectionState
                if (handler is NamedTarget) {
                    // An IllegalArgumentException from open is swallowed, so a bad link does not
                    // escape the callback.
                    try {
                        (registry as ModifierState).open(handler.url)
                    } catch (e: IllegalArgumentException) {
                        // ignore
                    }
                } else if (handler is UnnamedTarget) {
                    // ignore
                }
                Unit
            }

            4 -> {
                val holder = first as CertificateHolder
                // The list passed in is returned as is unless the holder has a finder, which may
                // replace it using the third argument as the host.
                var list = second as List<Certificate>
                val delegate = holder.finder
                if (delegate != null) {
                    list = delegate.findCertificates(third as String, list)
                }
                // Each element must be an X509Certificate; any other Certificate type throws
                // ClassCastException here.
                list.map { it as X509Certificate }
            }

            5 -> {
                val pinnerHolder = first as CertificateHolder
                // Unlike branch 4, a missing finder throws NullPointerException here instead of
                // being skipped.
                val pinner = pinnerHolder.finder!!
                val chainObj = second as CertificateSet
                val chain = chainObj.certificates()
                val request = third as Request
                // The host is read from the inner request and is used as the lookup key for the
                // chain's certificates.
                val host = request.request.host
                pinner.findCertificates(host, chain)
            }

            6 -> {
                val controller = first as SheetController
                // Nothing is launched unless the sheet state accepts the move to Hidden.
                if (controller.state.confirmChange.invoke(SheetValue.Hidden) as Boolean) {
                    val scope = second as CoroutineScope
                    val block = third as () -> Unit
                    // The ChatStore handler, built from the controller and the third block, runs
                    // when the launched job completes, whether normally, with failure or by
                    // cancellation.
                    scope.launch(block = ExpandSheetBlock(controller, null)).invokeOnCompletion(
                        ChatStore(controller, block, 0)
                    )
                }
                // Returns Unit whether or not the change was accepted.
                Unit
            }

            7 -> {
                val controller = first as SheetController
                // Launches only when the state accepts Expanded; here the third argument is a
                // SheetController and is handed to the launched block.
                if (controller.state.confirmChange.invoke(SheetValue.Expanded) as Boolean) {
                    val scope = second as CoroutineScope
                    val block = third as SheetController
                    scope.launch(block = GroupDetailFetchBlock(block, null))
                }
                // Returns true even when the change is refused.
                true
            }

            8 -> {
                val kotlinType = first as KotlinType
                // Only class descriptors can map to a Java class; any other declaration aborts
                // with ResolutionException.
                val declaration = kotlinType.constructor().declarationDescriptor()
                val superClass = if (declaration is ClassDescriptor) {
                    toJavaClass(declaration)
                } else {
                    throw ResolutionException("Supertype not a class: $declaration")
                }
                val context = second as ResolutionContext
                // A null from toJavaClass means the class has no Java counterpart, which is also
                // reported as a ResolutionException.
                if (superClass == null) {
                    throw ResolutionException("Unsupported superclass of $context: $declaration")
                }
                val descriptor = third as JavaClassHolder
                val jvmClass = descriptor.jClass
                // The direct superclass is checked first, because genericSuperclass keeps the type
                // arguments that superclass drops.
                if (jvmClass.superclass == superClass) {
                    jvmClass.genericSuperclass
                } else {
                    val interfaces = jvmClass.interfaces
                    // Java reflection returns interfaces and genericInterfaces in the same order,
                    // so the index carries over; for example, with implements A, B and B as the
                    // target, index 1 selects the generic form of B.
                    val index = interfaces.indexOf(superClass)
                    if (index >= 0) {
                        jvmClass.genericInterfaces[index]
                    } else {
                        throw ResolutionException("No superclass of $context in Java reflection for $declaration")
                    }
                }
            }

            9 -> {
                val holder = second as ShapeHolder
                val shape = holder.shape
                val scope = third as MeasureContext
                val receiver = scope as OwnerScope
                // The outline is built from the draw scope size and layout direction, with the
                // scope passed as the last argument; it reaches the caller only through the
                // ObjectRef, since the branch returns Unit.
                val placeable = shape.createOutline(receiver.drawScope.size(), receiver.layoutDirection, scope)
                (first as Ref.ObjectRef<Any?>).element = placeable
                Unit
            }

            10 -> {
                val responder = first as BringIntoViewResponderNode
                val queue = responder.requests
                // Resume every trailing request whose bounds are already fully visible.
                while (true) {
                    val requests = queue.items
                    if (requests.isEmpty()) break
                    val lastRequest = requests.last()
                    val rect = lastRequest.bounds.invoke()
                    // A request whose bounds are null is treated as visible and resumed.
                    if (rect != null) {
                        if (!responder.containsRect(rect, responder.viewportSize)) {
                            break
                        }
                    }
                    val removed = HashUtils.removeLast(1, requests)
                    val continuation = removed.continuation
                    // Resuming with success lets the suspended bring-into-view caller continue.
                    continuation.resumeWith(kotlin.Result.success(Unit))
                }
                // keepVisible is cleared only once the target bounds exist and fit the viewport;
                // with null bounds it stays set.
                if (responder.keepVisible) {
                    val target = responder.targetBounds()
                    if (target != null) {
                        if (responder.containsRect(target, responder.viewportSize)) {
                            responder.keepVisible = false
                        }
                    }
                }
                // The scroll delta is computed only after the queue has been pruned, and is stored
                // for the scroll state to apply.
                val delta = BringIntoViewResponderNode.scrollDelta(responder, third as ScrollInfo)
                (second as ScrollState).delta = delta
                Unit
            }

            11 -> {
                val owner = first as PassDelegate
                owner.layoutState.accessCount = 0
                val list = owner.layoutState.node.childrenVector()
                // Each child's order is saved and reset to Int.MAX_VALUE, so a child still at that
                // value after placeChildren was not placed in this pass.
                for (i in 0 until list.size) {
                    // Every child must already have a pass delegate, or the !! throws.
                    val child = (list.content[i] as LayoutNodeChild).layoutState.passDelegate!!
                    child.previousOrder = child.order
                    child.order = Int.MAX_VALUE
                    if (child.usage == 2) {
                        child.usage = 3
                    }
                }
                owner.forEachChild(ChildCallbacks.beforePlacement)
                val modifierInfo = owner.innerCoordinator().lookaheadDelegate
                val owners = third as LayoutState
                // The inner lookahead delegate's placingForAlignment flag is copied onto every
                // child's lookahead delegate for the placement below, then reset to false
                // afterwards.
                if (modifierInfo != null) {
                    val flag = modifierInfo.placingForAlignment
                    val siblings = owners.node.children()
                    for (i in 0 until siblings.size) {
                        val sibling = siblings.get(i).nodes.outerCoordinator.findLookaheadDelegate()
                        if (sibling != null) {
                            sibling.placingForAlignment = flag
                        }
                    }
                }
                (second as MeasureScope).snapshotObserver().placeChildren()
                // The delegate is read again after placement rather than reusing modifierInfo, so
                // the reset follows the delegate present now.
                if (owner.innerCoordinator().lookaheadDelegate != null) {
                    val siblings = owners.node.children()
                    for (i in 0 until siblings.size) {
                        val sibling = siblings.get(i).nodes.outerCoordinator.findLookaheadDelegate()
                        if (sibling != null) {
                            sibling.placingForAlignment = false
                        }
                    }
                }
                val vector = owner.layoutState.node.childrenVector()
                for (i in 0 until vector.size) {
                    val child = vector.content[i] as LayoutNodeChild
                    val lookdogg = child.layoutState.passDelegate!!
                    // Children that were placed before but not in this pass.
                    if (lookdogg.previousOrder != lookdogg.order && lookdogg.order == Int.MAX_VALUE) {
                        lookdogg.onLookaheadEnd()
                    }
                }
                // The afterPlacement callbacks run only after the unplaced children have been
                // handled.
                owner.forEachChild(ChildCallbacks.afterPlacement)
                Unit
            }

            12 -> {
                val result = second as DrawCanvas
                // Draws the root onto the given canvas within the given layer.
                val scope = third as Layer
                (first as NodeRoot).draw(result, scope)
                Unit
            }

            else -> {
                // The attach listener is removed from the view first, then the third listener is
                // removed from the listener set that LazyProperties keeps for the same view.
                val view = first as ComposeHostView
                view.removeOnAttachStateChangeListener(second as AttachListener)
                val listener = third as ViewListener
                LazyProperties.holderFor(view).listeners.remove(listener)
                Unit
            }
        }
    }
}
