/*
 * Maps a pair of values to either a list item key or a kotlinx.serialization serializer, depending
 * on the kind fixed at construction. Kinds 0 to 8 ignore p1 and cast p2 to a specific row or DTO
 * type to return its identifier, while kinds 3 and 4 return Unit. Kinds 9 and above build a
 * serializer for class p1 with type arguments p2. Wrong argument types throw ClassCastException.
 * The suppression permits calls to serializer lookups that the library marks internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chat2

import app.chat.ChatMessageUi
import app.chat.MentionCandidateUi
import app.profile.BlacklistRowUi
import com.obmevio.kxmysc.android.core.network.dto.GroupApplyDto
import com.obmevio.kxmysc.android.core.network.dto.SquareNoticeDto
import com.obmevio.kxmysc.android.core.network.dto.SystemMessageDto
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.parametrizedSerializerOrNull
import kotlinx.serialization.serializersForParameters

/** Item key selectors and parametrized serializer lookups, chosen by [kind]. */
internal class SelectorLambda(private val kind: Int) : (Any, Any) -> Any? {

    override fun invoke(p1: Any, p2: Any): Any? {
        when (kind) {
            0 -> {
                val messageMsg = p2 as ChatMessageUi
                return messageMsg.localId
            }

            1, 2 -> {
                val candidate = p2 as MentionCandidateUi
                return candidate.userId
            }

            3, 4 -> {
                // Both of these kinds return the same constant regardless of input.
                return Unit
            }

            5 -> {
                val row = p2 as BlacklistRowUi
                return row.dto.userId
            }

            6 -> {
                val apply = p2 as GroupApplyDto
                return apply.id
            }

            7 -> {
                val notice = p2 as SquareNoticeDto
                return notice.id
            }

            8 -> {
                val msg = p2 as SystemMessageDto
                return msg.id
            }

            9 -> {
                val clazz = p1 as KClass<Any>
                val typeArgs = p2 as List<KType>
                // Serializers for the type arguments are resolved from an empty module, and the !!
                // turns a null result into an exception.
                val serializers = EmptySerializersModule().serializersForParameters(typeArgs, true)!!
                return clazz.parametrizedSerializerOrNull(serializers, TypeArgumentsLambda(typeArgs, 4))
            }

            else -> {
                val clazz = p1 as KClass<Any>
                val typeArgs = p2 as List<KType>
                val serializers = EmptySerializersModule().serializersForParameters(typeArgs, true)!!
                // Uses the same lookup as kind 9 with a different TypeArgumentsLambda kind, then
                // wraps the result as nullable; a null result stays null.
                return clazz.parametrizedSerializerOrNull(serializers, TypeArgumentsLambda(typeArgs, 5))
                    ?.nullable
            }
        }
    }
}
