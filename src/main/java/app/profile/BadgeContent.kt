/*
 * Builds the icon slot of a badge as a composable function object, handing the stored content, the
 * tab label, a 22f size modifier and the tint to a single drawing call.
 */
package app.profile

import androidx.compose.runtime.Composer

    // Icon content of a BadgedBox; both call sites draw the same 22dp icon.
    private class BadgeContent(
        private val index: Int,
        private val state: TabItem,
        private val content: k0.b_2,
        private val tint: Long,
    ) : Function3<z.u_2, Composer, Int, Unit> {
        override fun invoke(scope: z.u_2, composer: Composer, changed: Int) {
            // When the change mask says no inputs changed and the composer can skip, the earlier
            // output is kept and nothing is redrawn.
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
            val b2 = state.label
            U.u0.a(
                content,
                b2,
                androidx.compose.foundation.layout.c_2.m(Y.s_2.Companion, 22f),
                tint,
                composer,
                384,
            )
        }
    }
