/*
 * Implements one function object whose kind, fixed at construction, picks one small action for its
 * argument. The actions are rewrites of regex matches in message text, key and predicate
 * extractors, a JSON element setup, an entry formatter, a rounded-rectangle drawing and navigation
 * option setters. Branches with a result return it directly, and the others return Unit. Each
 * argument is cast with as, so an argument of the wrong type for the kind throws
 * ClassCastException.
 */
package app.state

import app.content.ChatItem
import app.content.DescriptorSupplier
import app.content.EmojiCatalog
import app.content.EmojiEntry
import app.content.GestureNames
import app.content.GridEntry
import app.content.ListEntry
import app.drawing.DrawingScope
import app.drawing.StrokeStyle
import app.geometry.SizeMath
import app.graphics.Colors
import app.json.DeferredDescriptor
import app.jsonio.JsonQuoting
import app.navigation.NavigateOptions
import app.navigation.PopUpOptions
import app.shapes.CornerRadii
import app.sizing.Sizes
import app.text.StringUtils
import com.obmevio.kxmysc.android.core.database.entity.GroupMemberEntity

/**
 * kind is never checked, so every value outside 0 to 28 goes to the else branch, which pads its
 * integer argument.
 */
class ActionLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as ActiveConversationTracker
            }
            // A null quit counts as false, because only an exact true passes the comparison.
            1 -> return (p1 as GroupMemberEntity).quit == true
            2 -> return (p1 as GroupMemberEntity).quit == true
            3 -> {
                p1 as MatchResult
                return "[\u9ab0\u5b50]"
            }
            4 -> {
                val element = p1 as MatchResult
                // Group 1 must parse as an integer index into GestureNames.labels; a group of 2
                // picks labels[2], while a non-numeric or out-of-range group returns the matched
                // text unchanged.
                val entryIndex = element.groupValues[1].toIntOrNull()
                if (entryIndex != null) {
                    val emoji = GestureNames.labels.getOrNull(entryIndex)
                    if (emoji != null) {
                        return "[猜拳:$emoji]"
                    }
                }
                return element.value
            }
            5 -> {
                val element = p1 as MatchResult
                val emoji = EmojiCatalog.entries
                // The whole matched text is the lookup key; an unknown key returns the match as it
                // was, and a known one is replaced by its label in square brackets.
                val entry = EmojiCatalog.byKey[element.value]
                return if (entry == null) element.value else "[" + entry.label + "]"
            }
            6 -> {
                val builder = p1 as ActiveConversationTracker
                // Registers five named elements, each with a DeferredDescriptor over a
                // DescriptorSupplier numbered 1 to 5 in the same order as the names.
                val v0 = DescriptorSupplier(1)
                builder.element("JsonPrimitive", DeferredDescriptor(v0))
                val v1 = DescriptorSupplier(2)
                builder.element("JsonNull", DeferredDescriptor(v1))
                val v2 = DescriptorSupplier(3)
                builder.element("JsonLiteral", DeferredDescriptor(v2))
                val v3 = DescriptorSupplier(4)
                builder.element("JsonObject", DeferredDescriptor(v3))
                val v4 = DescriptorSupplier(5)
                builder.element("JsonArray", DeferredDescriptor(v4))
            }
            7 -> {
                // Renders one map entry as the quoted key, a colon and the value's string form; a
                // key that is not a String makes the cast throw.
                val entry = p1 as Map.Entry<*, *>
                val key = entry.key as String
                val value = entry.value
                val builder = StringBuilder()
                JsonQuoting.appendQuoted(key, builder)
                builder.append(':').append(value)
                return builder.toString()
            }
            8 -> {
                return (p1 as EmojiEntry).key
            }
            9 -> {
                return (p1 as ListEntry).key
            }
            10 -> return (p1 as ChatItem).type == 4
            11 -> return (p1 as ChatItem).id
            12 -> return (p1 as ChatItem).type == 4
            13 -> return (p1 as ChatItem).id
            14 -> {
                return (p1 as GridEntry).key
            }
            15 -> {
                val scope = p1 as DrawingScope
                val width = SizeMath.width(scope.size)
                val height = SizeMath.height(scope.size)
                // The corner radius and stroke scale with the width: a 64-pixel-wide scope gets a
                // radius of 0.15625 * 64 = 10 and a stroke of 0.03125 * 64 = 2.
                val value = 0.15625f * width
                scope.drawRoundedRect(
                    color = Colors.fromArgb(4294638330L),
                    size = Sizes.of(width, height),
                    cornerRadius = CornerRadii.of(value, value),
                )
                // Drawn after the fill with the same size and radius, so the outline sits on top
                // of it.
                scope.drawRoundedRect(
                    color = Colors.fromArgb(4290493371L),
                    size = Sizes.of(width, height),
                    cornerRadius = CornerRadii.of(value, value),
                    style = StrokeStyle(width * 0.03125f),
                )
            }
            // From here each branch sets navigation options: either a flag on pop-up options, or a
            // pop back to a fixed route with inclusive set.
            16 -> {
                (p1 as PopUpOptions).saveState = true
            }
            17 -> {
                (p1 as PopUpOptions).inclusive = true
            }
            18 -> {
                val method = p1 as NavigateOptions
                method.popUpTo("login") { inclusive = true }
            }
            19 -> {
                (p1 as PopUpOptions).inclusive = true
            }
            20 -> {
                val builder = p1 as NavigateOptions
                builder.popUpTo("login") { inclusive = true }
            }
            21 -> {
                (p1 as PopUpOptions).inclusive = true
            }
            22 -> {
                val method = p1 as NavigateOptions
                method.popUpTo("group/create") { inclusive = true }
            }
            23 -> {
                (p1 as PopUpOptions).inclusive = true
            }
            24 -> {
                (p1 as NavigateOptions).launchSingleTop = true
            }
            25 -> {
                val method = p1 as NavigateOptions
                method.popUpTo("home") { inclusive = true }
            }
            26 -> {
                (p1 as PopUpOptions).inclusive = true
            }
            27 -> {
                val builder = p1 as NavigateOptions
                builder.launchSingleTop = true
                // The route is passed as the literal pattern with its placeholders, not with
                // filled-in values.
                builder.popUpTo("chat/history/{conversationId}/{title}") { inclusive = true }
            }
            28 -> {
                (p1 as PopUpOptions).inclusive = true
            }
            else -> return StringUtils.pad(2, (p1 as Int).toString())
        }
        // Branches that produce no result of their own end here.
        return Unit
    }
}
