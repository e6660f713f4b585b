/*
 * Maps an integer kind to an initial value, building it fresh on each call: a SecureRandom, a
 * referenced instance, Unit, or a new Compose state holder with a fixed starting value.
 */
package app.chat

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import app.defaults.Alpha
import app.defaults.Beta
import app.defaults.Delta
import app.defaults.Epsilon
import app.defaults.Gamma
import java.security.SecureRandom

/**
 * 按 [kind] 选择并返回对应的初始值。
 */
internal class DefaultStateFactory(
    private val kind: Int,
) : () -> Any? {
    /**
     * Kinds 0 and 7 to 28, and every unmatched kind, create a new object per call, so two
     * invocations never share one state holder.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> SecureRandom()
        1 -> Alpha.instance
        2 -> Beta.instance
        3 -> Gamma.instance
        4 -> Delta.instance
        5 -> Epsilon.instance
        6 -> Unit
        7 -> mutableStateOf("")
        8 -> mutableStateOf(false)
        9 -> mutableStateOf("")
        10 -> mutableStateOf(0f)
        11 -> mutableStateOf(false)
        12 -> mutableStateOf(false)
        13 -> mutableStateOf(false)
        14 -> mutableStateOf(false)
        15 -> mutableStateOf("")
        16 -> mutableStateOf(false)
        17 -> mutableStateOf("")
        18 -> mutableIntStateOf(0)
        19 -> mutableStateOf("")
        20 -> mutableIntStateOf(2)
        21 -> mutableIntStateOf(-1)
        22 -> mutableStateOf("")
        23 -> mutableStateOf(false)
        24 -> mutableStateOf(false)
        25 -> mutableStateOf("")
        26 -> mutableStateOf("")
        27 -> mutableStateOf("")
        28 -> mutableStateOf("FORMAL")
        else -> mutableStateOf(false)
    }
}
