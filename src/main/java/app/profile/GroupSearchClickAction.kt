/*
 * Acts as a click handler whose behaviour is fixed by the constructor used. One constructor
 * submits the current query together with its lists and state holders. The other applies a chosen
 * style and sends styled text. Both store their arguments in the same untyped fields, and invoke()
 * casts them back according to mode, so each field's real type depends on which constructor built
 * the object.
 */
package app.profile

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * A click action with two modes: submitting the current query, or selecting
 * a style and sending the provided text with it.
 */
class GroupSearchClickAction private constructor(
    private val mode: Int,
    private val viewModel: TextStyleViewModel,
    private val queryState: MutableState<String>,
    private val items: Any?,
    private val provider: Any?,
    private val expanded: State<Boolean>?,
    private val loading: Any?,
) : () -> Unit {

    constructor(
        viewModel: TextStyleViewModel,
        loading: MutableIntState,
        queryState: MutableState<String>,
        expanded: State<Boolean>,
        items: SnapshotStateList<String>,
        provider: SnapshotStateList<GroupUi>
    ) : this(
        0,
        viewModel,
        queryState,
        items,
        provider,
        expanded,
        loading
    )

    constructor(
        keyword: String,
        viewModel: TextStyleViewModel,
        provider:() -> String,
        queryState: MutableState<String>,
        expanded: MutableState<Boolean>,
        loading: MutableState<Boolean>
    ) : this(
        1,
        viewModel,
        queryState,
        keyword,
        provider,
        expanded,
        loading
    )

    override fun invoke() {
        when (mode) {
            // The query is read at click time, so the latest typed text is the one submitted.
            0 -> {
                val value = queryState.value
                submitQuery(
                    items as SnapshotStateList<String?>,
                    provider as SnapshotStateList<GroupUi?>,
                    viewModel,
                    expanded!!,
                    queryState,
                    loading as MutableIntState,
                    value
                )
            }

            else -> {
                // In this mode items holds the keyword string, which serves as the style and is
                // written back to queryState.
                val style = items as String
                queryState.value = style
                (expanded as MutableState<Boolean>).value = false
                // The text is pulled from provider only on click, after the dropdown has been
                // collapsed.
                val text = (provider as () -> String).invoke()
                viewModel.let {
                    it.launchRequest(StyledTextRequest(it, text, style, null))
                }
                (loading as MutableState<Boolean>).value = false
            }
        }
    }
}
