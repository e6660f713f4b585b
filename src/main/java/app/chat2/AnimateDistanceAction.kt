package app.chat2

import k5.D_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import t.d_2

fun CoroutineScope.AnimateDistanceAction(animatable: d_2, isInput: Boolean, keyboardHeight: Float) = launch {
    // While input is active the target is the negated keyboard height, e.g. 300f gives -300f.
    val f = if (isInput) -keyboardHeight else 0.0f
    val tweenSpec = D_2.f0(180)
    animatable.c(f, tweenSpec)
}
