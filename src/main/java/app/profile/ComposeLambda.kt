/*
 * Renders one of four Compose UI pieces, chosen by an integer kind: a group-management member row,
 * a pair of member action buttons, a policy document page with a title bar and a list, and a
 * full-width styled button. Each secondary constructor fixes the kind and packs its arguments into
 * the same five generic slots. The composable invoke reads kind, casts those slots back to their
 * real types and lays out the matching UI. Callers build an instance and call it from composition,
 * and no state is kept beyond the constructor values.
 */
package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.BrandOrange
import app.theme.BrandPrimary
import app.theme.DisabledBackground
import app.theme.DisabledText
import app.theme.Gray100
import app.theme.Gray900
import app.ui.component.SessionListTab
import app.ui.component.SoulAvatar

/**
 * The primary constructor is private, so only the four secondary constructors below create
 * instances, and each kind always arrives with slot values of the types that invoke casts to.
 */
class ComposeLambda private constructor(
    /** 0 = group-manage member row; 1 = group member action buttons; 2 = policy document page; 3 = trunk button. */
    val kind: Int,
    /** 0 = shows the remove action; 1 = disables both buttons; 2 = passed to the document list; 3 = enables the button. */
    val width: Boolean,
    /** 0 = row click; 1 = first button action; 2 = top bar button click; 3 = button click. */
    val icon: Function<*>,
    /** 0 = remove callback; 1 = member; 2 = document items; 3 = button style. */
    val label: Any?,
    /** 0 = member; 1 = second button action; 2 = title; 3 = button text. */
    val onValueChange: Any?,
) {
    /**
     * Kind 0 puts the row click in icon, the remove callback in label and the member in
     * onValueChange, and removable decides whether the remove action is drawn.
     */
    constructor(onClick: () -> Unit, member: GroupManageMember, removable: Boolean, onRemove: () -> Unit) :
        this(kind = 0, width = removable, icon = onClick, label = onRemove, onValueChange = member)

    /**
     * Kind 1 passes the same member to whichever callback's button is pressed, and busy disables
     * both buttons together.
     */
    constructor(
        onFirst: (GroupMemberUi) -> Unit,
        member: GroupMemberUi,
        busy: Boolean,
        onSecond: (GroupMemberUi) -> Unit,
    ) : this(kind = 1, width = busy, icon = onFirst, label = member, onValueChange = onSecond)

    /**
     * Kind 2 uses onBack for the top bar button and hands flag through unchanged to the list
     * rendering.
     */
    constructor(flag: Boolean, items: List<*>, title: String, onBack: () -> Unit) :
        this(kind = 2, width = flag, icon = onBack, label = items, onValueChange = title)

    /**
     * Kind 3 picks colors from the style's ordinal, and enabled controls both those colors and
     * whether clicks register.
     */
    constructor(style: SessionListTab, enabled: Boolean, onClick: () -> Unit, text: String) :
        this(kind = 3, width = enabled, icon = onClick, label = style, onValueChange = text)

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                val onClick = icon as () -> Unit
                val removable = width
                val member = onValueChange as GroupManageMember
                // The whole row is the click target, with a fixed 60dp height and 16dp side
                // padding.
                Row(
                    modifier =
                        Modifier.fillMaxWidth()
                            .clickable(onClick = onClick)
                            .padding(horizontal = 16.dp)
                            .height(60.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    SoulAvatar(
                        nickname = member.name,
                        avatarUrl = member.avatarUrl,
                        size = 40.dp,
                        isOnline = member.online,
                    )
                    // weight(1f) gives the name whatever width the avatar and the optional action
                    // leave, so a long name is cut to one line with an ellipsis instead of pushing
                    // the action off the row.
                    Text(
                        text = member.name,
                        modifier = Modifier.weight(1f).padding(start = 10.dp),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style =
                            TextStyle(
                                color = Gray900,
                                fontSize = 15.sp,
                                fontWeight = FontWeight.Bold,
                            ),
                    )
                    // The remove text has its own clickable, so a tap on it is handled there
                    // rather than by the row's onClick.
                    if (removable) {
                        val onRemove = label as () -> Unit
                        Text(
                            text = "\u79fb\u9664",
                            modifier =
                                Modifier.clickable(onClick = onRemove)
                                    .padding(horizontal = 6.dp, vertical = 6.dp),
                            color = Color(0xFF1E3A8A),
                            style =
                                TextStyle(
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Bold,
                                ),
                        )
                    }
                }
            }

            1 -> {
                val onFirst = icon as (GroupMemberUi) -> Unit
                val member = label as GroupMemberUi
                val busy = width
                val onSecond = onValueChange as (GroupMemberUi) -> Unit
                Row {
                    // busy is negated for enabled, so both buttons are inactive while it is true.
                    TextButton(
                        onClick = { onFirst(member) },
                        enabled = !busy,
                    ) {
                        // The button content is delegated, and the TextButton's RowScope is passed
                        // as the receiver.
                        ContentLambda(member, 3).invoke(this)
                    }
                    TextButton(
                        onClick = { onSecond(member) },
                        enabled = !busy,
                    ) {
                        // The second button's content receives busy, the same value that disables
                        // the button.
                        DialogButtonContent(busy, 2).invoke(this)
                    }
                }
            }

            2 -> {
                val flag = width
                val items = label as List<*>
                val title = onValueChange as String
                val onBack = icon as () -> Unit
                Column(modifier = Modifier.fillMaxSize()) {
                    Row(
                        modifier =
                            Modifier.fillMaxWidth()
                                .padding(horizontal = 16.dp, vertical = 12.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = title,
                            color = Gray900,
                            style = MaterialTheme.typography.titleLarge,
                        )
                        // The back button reuses a shared content lambda instead of building a new
                        // one on each recomposition.
                        TextButton(
                            onClick = onBack,
                            content = PolicyDocumentSingletons.buttonContent,
                        )
                    }
                    LazyColumn(
                        modifier =
                            Modifier.fillMaxSize()
                                .padding(horizontal = 16.dp, vertical = 8.dp),
                    ) {
                        // LazyColumn content runs in LazyListScope rather than in composition, so
                        // here the items and flag are only registered as lazy entries.
                        RecordListLambda(items, flag).invoke(this)
                    }
                }
            }

            else -> {
                val enabled = width
                val onClick = icon as () -> Unit
                val text = onValueChange as String
                // Only the style's ordinal is used, and the nested checks below map it: 0 gives
                // BrandPrimary with white text, 1 gives Gray100 with BrandOrange, and 2 gives
                // Gray100 with Gray900.
                val ordinal = (label as SessionListTab).ordinal
                // Container and text colors used while the button is enabled, per style.
                val unselectedContainer: Color
                val unselectedContent: Color
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            // Any ordinal above 2 reaches this line and throws, so a new
                            // SessionListTab entry needs its own colors before it can be shown
                            // here.
                            throw NoWhenBranchMatchedException()
                        }
                        unselectedContainer = Gray100
                        unselectedContent = Gray900
                    } else {
                        unselectedContainer = Gray100
                        unselectedContent = BrandOrange
                    }
                } else {
                    unselectedContainer = BrandPrimary
                    unselectedContent = Color.White
                }
                // Modifier order matters here. The first padding is margin outside the rounded
                // shape, and clip comes before background and clickable so the fill and the ripple
                // both follow the 8dp corners. heightIn(min = 44.dp) wraps the inner 12dp vertical
                // padding, so the tap area is at least 44dp tall and leaves 20dp or more for the
                // text. When disabled, DisabledBackground replaces the style color and the
                // clickable ignores taps.
                Row(
                    modifier =
                        Modifier.fillMaxWidth()
                            .padding(horizontal = 20.dp, vertical = 8.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(if (!enabled) DisabledBackground else unselectedContainer)
                            .clickable(enabled = enabled, onClick = onClick)
                            .heightIn(min = 44.dp)
                            .padding(vertical = 12.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The text color follows the same enabled switch, so a disabled button looks
                    // the same whatever its style.
                    Text(
                        text = text,
                        color = if (enabled) unselectedContent else DisabledText,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
        }
    }
}
