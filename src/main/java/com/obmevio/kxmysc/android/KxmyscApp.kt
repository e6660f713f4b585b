package com.obmevio.kxmysc.android

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.di.ComposableSingletons

/**
 * The app's root content: the navigation host inside the app theme. Its body is the compiled
 * content lambda kept in [ComposableSingletons] (lambda2 wraps lambda1, AppNavHost, in
 * ThemeWrapper).
 */
@Composable
fun KxmyscApp() {
    ComposableSingletons.lambda2.invoke(currentComposer, 0)
}
