/*
 * Packs many unrelated one-argument functions into one class; the selector fixed at construction
 * picks the branch every invoke runs. Each branch casts its argument to the type it expects, so a
 * mismatched argument throws ClassCastException.
 */
package app.profile

import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.ui.component.MessageEvents
import com.obmevio.kxmysc.android.core.database.entity.ConversationEntity
import com.obmevio.kxmysc.android.core.database.entity.MessageEntity
import com.obmevio.kxmysc.android.core.model.MessageType
import com.obmevio.kxmysc.android.core.network.dto.SquareNoticeDto
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.serializerOrNull
import kotlin.reflect.KClass

// Several small lambdas selected by index: list keys, conversation filters and mappers, serializer lookups.
class SelectorLambda(private val selector: Int) : (Any?) -> Any? {
    @OptIn(InternalSerializationApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (selector) {
        0 -> (value as ListEntry).id
        1 -> {
            val entity = value as MessageEntity
            entity.messageType == MessageType.TEXT.code || entity.messageType == MessageType.FILE.code
        }
        // Prefixes keep keys from two request lists distinct: id 5 gives "r-5" here and "s-5" in
        // selector 3.
        2 -> "r-" + (value as FriendRequestItem).id
        3 -> "s-" + (value as FriendRequestItem).id
        4 -> (value as ConversationOption).id
        5 -> {
            // Keeps only conversation types 1 and 2; selector 22 applies the same test.
            val entity = value as ConversationEntity
            entity.type == 1 || entity.type == 2
        }
        6 -> {
            // Blank titles fall back to "会话"; only type 1 is labelled "私聊", every other type "群聊".
            val entity = value as ConversationEntity
            val title = entity.title
            ConversationOption(
                entity.id,
                if (title.isBlank()) "会话" else title,
                if (entity.type != 1) "群聊" else "私聊",
            )
        }
        7 -> (value as MemberOption).id
        8 -> "mgr-" + (value as ManagerItem).id
        9 -> "pick-" + (value as PickItem).id
        10 -> (value as GroupEntry).id
        11 -> {
            (value as SemanticsPropertyReceiver).contentDescription = "我的"
            Unit
        }
        12 -> (value as MemberEntry).id
        // Returns a copy with the first constructor property set to true; selector 14 sets it
        // false.
        13 -> (value as PickerState).copy(true)
        14 -> (value as PickerState).copy(false)
        15 -> (value as ContactEntry).id
        16 -> (value as CandidateEntry).id
        17 -> {
            // The cast only checks the argument type; the notice is not read, and every call emits
            // the same message.
            value as SquareNoticeDto
            MessageEvents.emit("动态详情页暂未开放")
            Unit
        }
        18 -> WebView(value as Context).apply {
            // Zero is fully transparent, so what lies behind shows through; the default
            // WebViewClient keeps link loads inside this view.
            setBackgroundColor(0)
            settings.javaScriptEnabled = false
            isVerticalScrollBarEnabled = true
            webViewClient = WebViewClient()
        }
        19 -> (value as SquareEntry).id
        20 -> (value as ConversationOption).id
        21 -> !(value as ConversationEntity).deleted
        22 -> {
            val entity = value as ConversationEntity
            entity.type == 1 || entity.type == 2
        }
        23 -> {
            val entity = value as ConversationEntity
            // Unlike selector 6, a blank title takes the type label: a blank type-2 conversation
            // gets title "群聊" here but "会话" there.
            var title = entity.title
            if (title.isBlank()) {
                title = if (entity.type == 1) "私聊" else "群聊"
            }
            ConversationOption(entity.id, title, if (entity.type != 1) "群聊" else "私聊")
        }
        24 -> {
            val kClass = value as KClass<Any>
            // Classes without a generated serializer fall back to polymorphic serialization only
            // when they are interfaces; otherwise null.
            kClass.serializerOrNull() ?: if (kClass.java.isInterface) PolymorphicSerializer(kClass) else null
        }
        25 -> {
            val kClass = value as KClass<Any>
            val serializer: KSerializer<Any>? = kClass.serializerOrNull()
                ?: if (kClass.java.isInterface) PolymorphicSerializer(kClass) else null
            // A null lookup stays null instead of becoming a nullable serializer.
            serializer?.nullable
        }
        26 -> {
            value as t1.c_2
            u.t_2.q()
        }
        27 -> {
            value as t1.c_2
            u.t_2.q()
        }
        28 -> {
            value as t1.c_2
            u.t_2.q()
        }
        else -> {
            value as t1.c_2
            u.t_2.q()
        }
    }
}
