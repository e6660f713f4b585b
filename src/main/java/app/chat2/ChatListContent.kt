/*
 * Builds lazy list and grid content, or runs a conversation update, from one function object whose
 * kind picks the behaviour. Kinds 0 and 1 fill a LazyGridScope and kinds 2 and 3 fill a
 * LazyListScope; each registers one row per list element, with key and content-type mappers and a
 * composable body that share the list, the isMine flag and the callback. The conversation
 * constructor stores the dao and the entity in the same untyped slots and uses kind 4, which
 * reaches the else branch. Each branch casts its fields and the argument, so a kind that does not
 * match its constructor fails with ClassCastException.
 */
package app.chat2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.conversation.updateConversation
import app.database.impl.ConversationDaoImpl
import app.profile.GroupListItemContent
import app.profile.IndexedItemMapper5
import app.profile.IndexedItemMapper6
import app.profile.LazyItemContent3
import app.profile.ListElementMapper
import app.profile.ListItemMapper
import app.profile.ListItemMapperA
import app.profile.NullResultOne
import app.profile.NullReturnFunction
import app.util.KeySelector
import com.obmevio.kxmysc.android.core.database.entity.ConversationEntity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

@Suppress("UNCHECKED_CAST")
class ChatListContent private constructor(
    private val kind: Int,
    private val items: Any?,
    private val isMine: Boolean,
    private val callback: Any?
) : (Any?) -> Any? {
    /**
     * The caller picks the kind, and only 0 to 3 give list behaviour; any other value reaches the
     * else branch and fails its dao cast.
     */
    constructor(list: List<*>, isMine: Boolean, callback: (Any?) -> Any?, kind: Int) :
        this(kind, list, isMine, callback)

    /**
     * The entity goes into the callback slot, and the else branch reads it back from there.
     */
    constructor(dao: ConversationDaoImpl, entity: ConversationEntity, isMine: Boolean) :
        this(4, dao, isMine, entity)

    /**
     * The list kinds return Unit, while the else branch returns the coroutine's result or the
     * suspension marker.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val scope = p1 as LazyGridScope
            val keySelector = KeySelector(8)
            val list = items as List<*>
            // The null argument is the span, so every cell takes the default span of one column.
            scope.items(
                list.size, ListItemMapper3(keySelector, list), null, ListIndexMapper(MediaNullType, list),
                composableLambdaInstance(699646206, true, MediaGridItem(list, isMine, callback as (Any?) -> Any?))
                    as @Composable LazyGridItemScope.(Int) -> Unit
            )
            Unit
        }
        1 -> {
            val scope = p1 as LazyGridScope
            val keySelector = KeySelector(9)
            val list = items as List<*>
            scope.items(
                list.size, GridKeyMapper(keySelector, list), null, GridTypeMapper(GridNullType, list),
                composableLambdaInstance(699646206, true, GridItemContent(list, isMine, callback as (Any?) -> Any?))
                    as @Composable LazyGridItemScope.(Int) -> Unit
            )
            Unit
        }
        // The list kinds take no span and pass the content-type mapper third.
        2 -> {
            val scope = p1 as LazyListScope
            val keyMapper = ListItemMapper(4)
            val list = items as List<*>
            scope.items(
                list.size, IndexedItemMapper6(keyMapper, list), ListItemMapperA(NullResultOne, list),
                composableLambdaInstance(-632812321, true, GroupListItemContent(list, isMine, callback as (Any?) -> Any?))
                    as @Composable LazyItemScope.(Int) -> Unit
            )
            Unit
        }
        3 -> {
            val scope = p1 as LazyListScope
            val keyMapper = ListItemMapper(20)
            val list = items as List<*>
            scope.items(
                list.size, ListElementMapper(keyMapper, list), IndexedItemMapper5(NullReturnFunction, list),
                composableLambdaInstance(-632812321, true, LazyItemContent3(list, isMine, callback as (Any?) -> Any?))
                    as @Composable LazyItemScope.(Int) -> Unit
            )
            Unit
        }
        else -> {
            // startCoroutineUninterceptedOrReturn runs updateConversation directly on the given
            // continuation and returns either its value or COROUTINE_SUSPENDED, which the caller
            // must hand back up its own suspend chain.
            val dao = items as ConversationDaoImpl
            // 此时参数是挂起调用的 continuation
            suspend<Any?> { updateConversation(dao, callback as ConversationEntity, isMine) }
                .startCoroutineUninterceptedOrReturn(p1 as Continuation<Any?>)
        }
    }
}
