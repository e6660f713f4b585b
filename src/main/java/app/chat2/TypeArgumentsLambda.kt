package app.chat2

import kotlin.reflect.KClassifier
import kotlin.reflect.KType

/**
 * The element class kotlinx-serialization asks for when the looked-up class is an array: the
 * classifier of the first type argument (SelectorLambda kinds 9 and up).
 */
internal class TypeArgumentsLambda(private val typeArgs: List<KType>, private val kind: Int) : () -> KClassifier? {
    override fun invoke(): KClassifier? = typeArgs[0].classifier
}
