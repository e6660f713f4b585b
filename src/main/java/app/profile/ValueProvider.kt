/*
 * Returns a value chosen by kind: a new MutableState set to false, Unit after emitting a message
 * through MessageEvents, the result of ImageLoader.Builder.a(), or, for any other kind, a thrown
 * SerializationException.
 */
package app.profile

import androidx.compose.runtime.mutableStateOf
import app.ui.component.MessageEvents
import coil.ImageLoader
import kotlinx.serialization.SerializationException

internal class ValueProvider(private val kind: Int) : Function0<Any> {
    override fun invoke(): Any =
        when (kind) {
            0 -> mutableStateOf(false)
            1 -> {
                MessageEvents.emitMessage("开发者菜单已激活")
                Unit
            }
            2 -> ImageLoader.Builder.a()
            else -> {
                throw SerializationException(
                    "It is not possible to retrieve an array serializer using KClass alone, use KType instead or ArraySerializer factory"
                )
            }
        }
}
