/*
 * Captures every argument of one MessageContentFormatter.render call and replays it whenever
 * Compose invokes this lambda with a composer. The changed value supplied by the caller is not
 * used. Instead, the stored changedFlags with bit 1 set and the stored changedFlagsOld each go
 * through updateChangedFlags, while flags is passed through unchanged.
 */
package app.ui.lambdas

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import arrangement.Binder
import arrangement.ModifierBlock
import arrangement.RefreshSquareNoticeWork
import lists.MessageContentFormatter
import scrolling.Shape
import ui.Modifier
import ui.Options
import ui.Params

class ContentLambda(
    val layoutState: Modifier,
    val owner: DisposeCallback,
    val context: RefreshSquareNoticeWork,
    val enabled: Boolean,
    val selected: Boolean,
    val shape: Shape,
    val clip: Boolean,
    val count: Int,
    val params: Params,
    val modifier: ModifierBlock,
    val options: Options,
    val binder: Binder,
    val onChange: (Any?) -> Unit,
    val changedFlags: Int,
    val changedFlagsOld: Int,
    val flags: Int
) : (Composer, Int) -> Unit {

    /**
     * Any recomposition replays the same captured values, so they only change when a new instance
     * is created.
     */
    override fun invoke(composer: Composer, changed: Int) {
        MessageContentFormatter.render(
            layoutState, owner, context, enabled,
            selected, shape, clip, count, params, modifier,
            options, binder, onChange, composer,
            updateChangedFlags(changedFlags or 1),
            updateChangedFlags(changedFlagsOld),
            flags
        )
    }
}
