package app.chat2

import k5.D_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import t.d_2

fun CoroutineScope.AnimateOffsetAction(animatable: d_2) = launch {
    val f = 0.0f
    val tweenSpec = D_2.f0(180)
    // The target is always 0.0f, whatever the current value.
    animatable.c(f, tweenSpec)
}
