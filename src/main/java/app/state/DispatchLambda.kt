/*
 * Pairs a captured target with an integer kind. Each call casts the target and the argument to the
 * types that kind expects, then runs one small action. The actions cover naming serialization
 * descriptor elements, building descriptors, Compose effect factories, view-model updates,
 * conversation filters, loading HTML into a WebView and adapting a callback. Branches with a value
 * return it directly, and the rest return Unit. A target or argument of the wrong type for the
 * kind throws ClassCastException.
 */
package app.state

import android.media.MediaPlayer
import android.net.Uri
import android.webkit.WebView
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.lifecycle.viewModelScope
import app.animation.AnimatedValue
import app.chat2.SessionListViewModel
import app.chat2.TimestampSyncCoroutine
import app.chat2.VoiceRecorderEffect
import app.descriptors.MessageContentFormatter
import app.profile.ComplaintImageViewModel
import app.profile.GroupDetailUiState
import app.profile.MediaPlayerEffect
import app.profile.ProfileSysNoticeDetailUiState
import app.profile.SettingsSliderStyle
import app.profile.UserDetailUiState
import app.recording.VoiceRecorder
import app.serial.GeneratedDescriptor
import app.serial.ObjectInstanceSerializer
import app.serial.TripleSerializer
import app.unit.OffsetPacking
import app.unit.PixelOffset
import coil.disk.DiskLruCache
import com.obmevio.kxmysc.android.core.database.entity.ConversationEntity
import com.obmevio.kxmysc.android.core.network.dto.SystemMessageDto
import java.io.IOException
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer

/**
 * target is captured once and reused by every call, and the type it must have depends on kind.
 */
class DispatchLambda(
    val target: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val index = p1 as Int
                val descriptor = target as ComposeLambdaFactoryE
                // Describes an element index as its name, a colon and a space, then its serial
                // name; an index outside the arrays throws.
                return descriptor.names[index] + ": " + descriptor.descriptors[index].serialName
            }
            1 -> {
                val builder = p1 as ActiveConversationTracker
                builder.annotations = (target as ObjectInstanceSerializer).annotations
            }
            2 -> {
                val index = p1 as Int
                val descriptor = target as GeneratedDescriptor
                return descriptor.names[index] + ": " + descriptor.getElementDescriptor(index).serialName
            }
            3 -> {
                val builder = p1 as ActiveConversationTracker
                val elements = target as TripleSerializer
                // Elements are registered in the order first, second, third, each using the
                // descriptor of the matching component serializer.
                builder.element("first", elements.firstSerializer.descriptor)
                builder.element("second", elements.secondSerializer.descriptor)
                builder.element("third", elements.thirdSerializer.descriptor)
            }
            4 -> return VoiceRecorderEffect(p1 as DisposableEffectScope, target as VoiceRecorder)
            5 -> {
                // Rounds the animated value to the nearest whole pixel and uses it as the x offset
                // with y fixed at 0; 12.6 becomes 13.
                val offsetX = ((target as AnimatedValue).value as Number).toFloat().roundToInt()
                return PixelOffset(OffsetPacking.pack(offsetX, 0))
            }
            6 -> {
                val id = p1 as String
                val viewModel = target as SessionListViewModel
                // Launched in viewModelScope, so the sync coroutine is cancelled when the view
                // model is cleared.
                viewModel.viewModelScope.launch(block = TimestampSyncCoroutine(viewModel, id, null))
            }
            7 -> {
                // True for every conversation except the group's own, whose id is g_ plus the
                // group id; for groupId 42 only the id g_42 gives false.
                return (p1 as ConversationEntity).id != "g_" + (target as GroupDetailUiState).groupId
            }
            8 -> return MediaPlayerEffect(p1 as DisposableEffectScope, target as MediaPlayer)
            9 -> {
                // The slider value is cut to an integer and then clamped to 1..3: 2.7 gives 2, 0.4
                // gives 1 and 5.0 gives 3.
                val level = (p1 as Float).toInt().coerceIn(1, 3)
                val sliderAnimation = SettingsSliderStyle.animationSpec
                (target as MutableIntState).intValue = level
            }
            10 -> {
                val webView = p1 as WebView
                val value = (target as ProfileSysNoticeDetailUiState).richHtml
                // A blank rich HTML body is replaced by a fixed placeholder paragraph, and any
                // other body is inserted as it is between the styled head and the closing tags.
                val html = ("\n<!DOCTYPE html>\n<html>\n<head>\n<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0\"/>\n<meta charset=\"utf-8\"/>\n<style>\n  * { box-sizing: border-box; }\n  body {\n    margin: 0;\n    padding: 0;\n    font-size: 14px;\n    line-height: 1.7;\n    color: #2c3e42;\n    word-break: break-word;\n    font-family: sans-serif;\n  }\n  p { margin: 0.5em 0; }\n  img { max-width: 100%; height: auto; vertical-align: middle; }\n  a { color: #4A8DB7; }\n</style>\n</head>\n<body>"
                        + (if (value.isBlank()) "<p>\u6682\u65e0\u5185\u5bb9</p>" else value) + "</body>\n</html>\n").trimIndent()
                // The tag holds the last loaded page so the same HTML is not reloaded
                if (webView.getTag(1879113730) != html) {
                    webView.setTag(1879113730, html)
                    webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null
                    )
                }
            }
            11 -> {
                val notice = p1 as SystemMessageDto
                @Suppress("UNCHECKED_CAST")
                val onOpen = target as (Long?, String, Long) -> Unit
                // A missing title falls back to a fixed default text, and a missing send time
                // falls back to 0.
                onOpen.invoke(notice.id, notice.title ?: "\u7cfb\u7edf\u901a\u77e5", notice.sendTime ?: 0L)
            }
            12 -> {
                @Suppress("UNCHECKED_CAST")
                val dropped = (p1 as List<Uri>).map { it.toString() }
                val target = target as ComplaintImageViewModel
                if (dropped.isNotEmpty()) {
                    // Merge the new images without duplicates and keep at most 9 of them
                    do {
                        // Each pass rereads the state and retries whenever compareAndSet finds it
                        // changed, so concurrent updates are not lost.
                        val uiState = target.uiState
                        val current = uiState.value
                        // With 7 stored images and 4 new distinct ones the list holds 11, so the
                        // first 9 are kept and the limit error is set; a list of 9 or fewer clears
                        // the error, and every update clears message.
                        val images = (current.images + dropped).distinct()
                        val updated = current.copy(
                            images = images.take(9),
                            errorMessage = if (images.size > 9) "\u6700\u591a\u53ef\u4e0a\u4f20 9 \u5f20\u56fe\u7247" else null,
                            message = null,
                        )
                    } while (!uiState.compareAndSet(current, updated))
                }
            }
            13 -> {
                // The same filter as for groups, but for a person: only the conversation with id
                // p_ plus the user id gives false.
                return (p1 as ConversationEntity).id != "p_" + (target as UserDetailUiState).userId
            }
            14 -> {
                return DiskLruCache.u(target as DiskLruCache, p1 as IOException)
            }
            15 -> {
                val builder = p1 as ActiveConversationTracker
                val annotations = (target as ContextualSerializer<*>).fallbackSerializer?.descriptor?.annotations
                // If there is no fallback serializer, the builder gets an empty annotation list.
                builder.annotations = annotations ?: emptyList()
            }
            else -> {
                val builder = p1 as ActiveConversationTracker
                // Builds two elements: a string type field and a value field whose serial name
                // wraps the base class's simple name, so a base class named Message gives
                // kotlinx.serialization.Polymorphic<Message>, built with EmptyMarker and an empty
                // array.
                builder.element("type", String.serializer().descriptor)
                val serializer = target as PolymorphicSerializer<*>
                builder.element(
                    "value",
                    MessageContentFormatter.buildDescriptor(
                        "kotlinx.serialization.Polymorphic<" + serializer.baseClass.simpleName + ">",
                        EmptyMarker,
                        emptyArray(),
                    ),
                )
                builder.annotations = serializer._annotations
            }
        }
        return Unit
    }
}
