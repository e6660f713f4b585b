/*
 * SwitchLambda packs many small closures into one class: each instance holds an integer case id
 * and two captured values. invoke() picks a branch by that id, casts both captures to the types
 * that branch expects, and runs its action. The id must agree with the runtime types of first and
 * second, because a mismatch fails with ClassCastException at the first cast. Branches return a
 * computed value, Unit for side-effect actions, or Boolean.TRUE. Any id other than 0 to 28 falls
 * into the final else branch.
 */
package app.dispatch

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import java.io.File
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Zero-argument function that runs the action chosen by [caseId] on [first] and [second]. */
class SwitchLambda(
    @JvmField val caseId: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : () -> Any? {

    /**
     * Several branches cast to generic types such as State, MutableState, a channel or function
     * types, and these casts cannot be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (caseId) {
            0 -> {
                // Substituted copy of the underlying constructor for the type alias, or null without a substitutor
                val typeAliasConstructor = first as A4.c0_2
                val storageManager = typeAliasConstructor.E
                val constructor = second as x4.f_2
                val annotations = (constructor as y4.b_2).annotations
                val underlyingConstructorDescriptor = second as A4.B_2
                val kind = underlyingConstructorDescriptor.d()
                val typeAliasDescriptor = typeAliasConstructor.F
                val source = (typeAliasDescriptor as A4.s_2).e()
                // substituted is built before it is known whether a substitutor exists. It is
                // returned only after z0 has initialised it below; otherwise result stays null.
                val substituted: A4.B_2 = A4.c0_2(storageManager, typeAliasConstructor.F, constructor, typeAliasConstructor, annotations, kind, source, null)
                val deserializedAlias = typeAliasDescriptor as m5.u_2
                // The substitutor is computed only when v0() is non-null, from o5.G0_2.d applied
                // to w0().
                val substitutor = if (deserializedAlias.v0() == null) null else o5.G0_2.d(deserializedAlias.w0())
                var result: Any? = null
                if (substitutor != null) {
                    val dispatchReceiver = underlyingConstructorDescriptor.j_2
                    // A missing dispatch receiver is passed to z0 as null rather than substituted.
                    val substitutedReceiver = if (dispatchReceiver != null) (dispatchReceiver as A4.e_2).b(substitutor) else null
                    // Context receiver parameters are substituted one by one and keep their
                    // original order.
                    val contextReceiverParameters = underlyingConstructorDescriptor.O().map { (it as A4.e_2).b(substitutor) }
                    val aliasDescriptor = typeAliasDescriptor as A4.h_2
                    substituted.z0(null, substitutedReceiver, contextReceiverParameters, aliasDescriptor.p(), typeAliasConstructor.r0(), typeAliasConstructor.g!!, x4.D_2.FINAL, aliasDescriptor.e)
                    result = substituted
                }
                return result
            }
            1 -> {
                // Cases 1 and 2 mirror each other. They read the State's value when invoked, not
                // when captured, and pair it with the owner's current range in a C.L0_2.
                val value = (first as State<*>).value as B.n_2; val owner = second as B.U_2
                val range = owner.b.e.value as n4.g_2; val holder = C.L0_2(range, value); return B.r_2(owner, value, holder)
            }
            2 -> {
                val value = (first as State<*>).value as D.w_2; val owner = second as D.K_2
                val range = owner.c.f.value as n4.g_2; val holder = C.L0_2(range, value); return D.x_2(owner, value, holder)
            }
            // The captured bounds win when non-null. Otherwise a value is built from f0() only
            // when second.X() holds, and null is returned when it does not.
            3 -> { val bounds = first as e0.g_2?; val result = bounds ?: (second as v0.D_2).takeIf { it.X() }?.let { b5.e_2.c(0L, S0.c_2.j0(it.f0())) }; return result }
            4 -> {
                val newValue = first as M0.U_2; val selection = newValue.b
                val state = second as MutableState<Any?>
                // The state is written only when b differs (compared with G0.b0_2.a) or c differs
                // (==). An equal value returns early, so it is never written back into the
                // MutableState.
                if (G0.b0_2.a(selection, (state.value as M0.U_2).b)) {
                    val composition = (state.value as M0.U_2).c
                    if (newValue.c == composition) { return Unit }
                }
                state.value = newValue; return Unit
            }
            5 -> {
                val textState = first as H.g1_2?
                if (textState != null) {
                    val transforms = textState.d
                    val text: G0.g_2?
                    if (transforms.isEmpty()) { text = textState.c } else {
                        val builder = G0.c_2(); builder.b(textState.a)
                        val scope = H.y0_2(builder)
                        // Transforms run in list order, and all of them share one scope that wraps
                        // the same builder, so later ones see earlier edits.
                        for (index in 0 until transforms.size) { (transforms[index] as (Any?) -> Any?).invoke(scope) }
                        text = builder.g()
                    }
                    textState.c = text
                    if (text != null) { return text }
                }
                // This fallback is reached when textState is null or when the text resolved above
                // is null.
                return second as G0.g_2?
            }
            6 -> {
                val onImeAction = (first as H.p0_2).u
                val imeAction = (second as M0.s_2).e
                // The callback gets the IME action wrapped in M0.q_2, and the branch returns TRUE
                // whatever the callback does.
                onImeAction.invoke(M0.q_2(imeAction)); return java.lang.Boolean.TRUE
            }
            7 -> { val defaultType = (first as J4.g_2).a.o.m().i((second as H4.b_2).a).i(); return defaultType }
            // Cases 8 and 9 make the same call on context.a.q and differ only in where the
            // annotations come from.
            8 -> { val additionalAnnotations = (second as x4.i_2).annotations; val context = first as J4.g_2; return context.a.q.b(context.d.value as G4.I_2, additionalAnnotations) }
            9 -> { val context = first as J4.g_2; val additionalAnnotations = second as y4.i_2; return context.a.q.b(context.d.value as G4.I_2, additionalAnnotations) }
            10 -> { val context = (first as J4.f_2).a; val javaClass = second as N4.m_2; return K4.s_2(context, javaClass) }
            11 -> {
                // The finder only checks its receivers and resolves nothing
                val finder = (first as J4.g_2).a.b
                val packageFqName = (second as K4.y_2).n.e
                // This cast throws ClassCastException when finder is not a C4.c_2; otherwise the
                // branch returns null.
                finder as C4.c_2
                return null
            }
            12 -> {
                // Point on the dragged handle's line, or the unspecified value when there is none
                val visibleSize = ((second as MutableState<*>).value as S0.s_2).a; val manager = first as N.a0_2
                // Every missing input (no drag position, empty text, no handle, unmapped handle,
                // no layout, no text) ends in e0.e_2.c.
                val dragPosition = manager.i()
                val center: Long
                if (dragPosition != null) {
                    val text = manager.d?.a?.a
                    if (text != null && text.a.length != 0) {
                        val handle = manager.p.value as H.Z_2?
                        val handleCase = if (handle == null) -1 else N.d0_2.`$SwitchMap$H$Z_2`[handle.ordinal]
                        if (handleCase != -1) {
                            val rawOffset: Long = when (handleCase) {
                                // manager.l().b packs two ints into one Long. Cases 1 and 2 take
                                // the high 32 bits and case 3 the low 32 bits; for (5L shl 32) or
                                // 9 that gives 5 or 9.
                                1, 2 -> manager.l().b shr 32
                                3 -> manager.l().b and 0xFFFFFFFFL
                                else -> throw NoWhenBranchMatchedException()
                            }
                            val transformedOffset = rawOffset.toInt()
                            val layoutResult = manager.d?.d()
                            if (layoutResult != null) {
                                val currentText = manager.d?.a?.a
                                if (currentText != null) {
                                    // The offset is mapped through manager.b.s and then clamped to
                                    // 0..length, so a stale offset past the end of the text cannot
                                    // reach the layout.
                                    val offset = manager.b.s(transformedOffset).coerceIn(0, currentText.a.length)
                                    val dragX = e0.e_2.e(layoutResult.d(dragPosition.a))
                                    val layout = layoutResult.a; val line = layout.f(offset); val lineStart = layout.g(line); val lineEnd = layout.h(line)
                                    // Start and end may arrive in either order, hence min and max.
                                    // With lineStart 40 and lineEnd 10, a dragX of 55 clamps to
                                    // 40.
                                    val x = dragX.coerceIn(min(lineStart, lineEnd), max(lineStart, lineEnd))
                                    // The width is the high 32 bits of visibleSize. With width
                                    // 200, the threshold is 100, so dragX 150 against x 40
                                    // (distance 110) gives the unspecified result. A zero size
                                    // skips this check.
                                    if (!S0.s_2.a(visibleSize, 0L) && abs(dragX - x) > (visibleSize shr 32).toInt() / 2) {
                                        center = e0.e_2.c
                                    } else {
                                        // y is the midpoint between top d(line) and b(line); for
                                        // example, top 20 and bottom 50 give 35.
                                        val paragraph = layout.b; val top = paragraph.d(line); center = b4.b_2.b(x, (paragraph.b(line) - top) / 2 + top)
                                    }
                                } else { center = e0.e_2.c }
                            } else { center = e0.e_2.c }
                        } else { center = e0.e_2.c }
                    } else { center = e0.e_2.c }
                } else { center = e0.e_2.c }
                return e0.e_2(center)
            }
            13 -> { (first as S2.s_2).e(second as R2.r_2, false); return Unit }
            14 -> {
                val sheetState = first as U.m2_2
                // A coroutine is launched only when the predicate accepts PartiallyExpanded, but
                // TRUE is returned in both cases.
                if (sheetState.c.d.invoke(U.n2_2.PartiallyExpanded) as Boolean) {
                    (second as CoroutineScope).launch(block = U.d1_2(sheetState, null) as suspend CoroutineScope.() -> Unit)
                }
                return java.lang.Boolean.TRUE
            }
            15 -> {
                val holder = second as U.p0_2; val current = holder.a; val item = first as U.P2_2
                // Nothing happens when item equals holder.a. Otherwise L2_2(item, 1) is written to
                // holder.b and c, if present, is invalidated.
                if (item != current) { V3.J_2.z(holder.b, U.L2_2(item, 1)); holder.c?.invalidate() }
                return Unit
            }
            16 -> {
                val draggableState = first as V.u_2; val animationTarget = draggableState.o; val targetOffset = (draggableState.d() as V.G_2).d(second)
                // When d(second) yields NaN, the animation fields and h(null) are skipped, but
                // g(second) still runs.
                if (!java.lang.Float.isNaN(targetOffset)) { val state = animationTarget.a; state.j.floatValue = targetOffset; state.l.floatValue = 0.0f; draggableState.h(null) }
                draggableState.g(second); return Unit
            }
            17 -> { (first as c0.e_2).d.invoke(second as c0.f_2); return Unit }
            // The result is handed back by writing it into the captured reference's field a.
            18 -> { val node = (second as d0.w_2).u0(); (first as kotlin.jvm.internal.Q).a = node; return Unit }
            19 -> { val context = (first as k5.P).a; return context.a.e.h(second as R4.Q, context.b) }
            20 -> { val classDescriptor = first as m5.i_2; val loader = classDescriptor.l.a.e; val proto = second as R4.t_2; return loader.d(classDescriptor.w, proto).toList() }
            21 -> { val type = (second as o5.O).c.invoke() as s5.e_2; return (first as p5.h_2).f(type) }
            22 -> {
                // A null supertype list is treated as empty, and each entry is mapped with C0
                // against second.
                val supertypes = (first as p5.k_2).e.value as List<o5.L0_2>?
                return (supertypes ?: emptyList()).map { it.C0(second as p5.h_2) }
            }
            23 -> {
                val function = first as r4.O; val container = function.f; val name = second as String
                val signature = function.g
                // The name "<init>" selects the members from r(); any other name is looked up
                // through s with W4.g_2.e(name).
                val members = if (name == "<init>") (container.r() as Iterable<Any?>).toList() else container.s(W4.g_2.e(name)) as Iterable<Any?>
                val list = ArrayList<Any?>()
                for (member in members) {
                    // Members are kept only when their computed signature string equals the
                    // function's signature g.
                    if (r4.H0_2.c(member as x4.x_2).a() == signature) {
                        list.add(member)
                    }
                }
                // Zero matches or several matches both throw r4.A0_2. The message lists every
                // candidate, or says "no members found" when there were none.
                if (list.size != 1) {
                    val allMembers = members.joinToString("\n", transform = r4.c_2.i as (Any?) -> CharSequence)
                    val message = "Function '" + name + "' (JVM signature: " + signature + ") not resolved in " + container + ':' + (if (allMembers.length == 0) " no members found" else "\n".plus(allMembers))
                    throw r4.A0_2(message)
                }
                return list.single() as x4.x_2
            }
            24 -> {
                // Projections of the type's arguments
                val typeImpl = first as r4.x0_2; val arguments = typeImpl.a.v0()
                // Returning early for an empty list avoids creating the lazy value below.
                if (arguments.isEmpty()) return emptyList<Any?>()
                // In PUBLICATION mode, concurrent threads may each run the initializer, but only
                // the first value stored is kept.
                val parameterizedType = lazy(LazyThreadSafetyMode.PUBLICATION, r4.w0_2(typeImpl, 0))
                return arguments.mapIndexed { index, argument ->
                    val typeProjection = argument as o5.x0_2
                    // When c() is true, the shared constant o4.A_2.c is returned instead of a
                    // typed projection.
                    if (typeProjection.c()) { o4.A_2.c } else {
                        val type = typeProjection.type
                        // A Java type is attached, tied to this argument's index, only when the
                        // captured second function is non-null.
                        val javaType = if ((second as (() -> Any?)?) == null) null else A5.m_2(typeImpl, index, parameterizedType)
                        val argumentType = r4.x0_2(type, javaType)
                        // Variance ordinals 0, 1 and 2 map to INVARIANT, IN and OUT; any other
                        // ordinal throws.
                        when (typeProjection.a().ordinal) {
                            0 -> o4.A_2(o4.B_2.INVARIANT, argumentType)
                            1 -> o4.A_2(o4.B_2.IN, argumentType)
                            2 -> o4.A_2(o4.B_2.OUT, argumentType)
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                }
            }
            25 -> {
                val builder = StringBuilder()
                builder.append('@')
                builder.append((first as Class<*>).canonicalName)
                ((second as Map<*, *>).entries as Iterable<Any?>).joinTo(builder, ", ", "(", ")", transform = s4.e_2.a as (Any?) -> CharSequence)
                val text = builder.toString()
                return text
            }
            // trySend does not suspend, and its result is ignored.
            26 -> { (first as kotlinx.coroutines.channels.x_2<Any?>).trySend(second); return Unit }
            27 -> {
                val local = v0.l0_2.a; val value = u.t_2.s(second as u.Q, local)
                (first as kotlin.jvm.internal.Q).a = value; return Unit
            }
            28 -> {
                val context = first as Context
                val name = (second as w1.b_2).a
                val fileName = name.plus(".preferences_pb")
                // The path is resolved under the application context's files directory. For name
                // "settings", this gives filesDir/datastore/settings.preferences_pb.
                val filesDir = context.applicationContext.filesDir; val path = "datastore/".plus(fileName)
                return File(filesDir, path)
            }
            else -> {
                // Every id not matched above lands here.
                val settings = first as w4.j; val classFactory = settings.b; val module = settings.a; val containingDeclaration = classFactory.invoke(module) as x4.m_2
                val className = w4.j.f; val modality = x4.D_2.ABSTRACT; val classKind = x4.h_2.INTERFACE
                // The interface gets exactly one supertype, taken from module.m().e().
                val supertypes = listOf(module.m().e())
                val source = x4.e0_2.a
                val storageManager = second as n5.w_2
                val classDescriptor = A4.p_2(containingDeclaration, className, modality, classKind, supertypes, source, false, storageManager)
                val memberStorage = second as n5.w_2
                // The descriptor is initialised with a w4.b_2 scope over the same storage, an
                // empty set and null.
                classDescriptor.v0(w4.b_2(memberStorage, classDescriptor), emptySet(), null)
                return classDescriptor
            }
        }
    }
}
