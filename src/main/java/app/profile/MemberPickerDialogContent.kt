/*
 * Draws a bottom-aligned card over a dimmed backdrop where group members can be searched and
 * picked, one at a time or several, then returned by user id. The selection lives in a snapshot
 * state map keyed by userId and is seeded once from selectedIds. The search query only filters
 * which rows are shown and never changes the selection, so members hidden by a filter stay
 * selected. Each row's click edits the map, the map drives the row markers on the next
 * recomposition, and confirm reads its values.
 */
package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.state3.GroupMemberViewModel

/**
 * Full-screen member picker: tapping the backdrop or cancel calls onDismiss, and confirm reports
 * the selected members, starting from those listed in selectedIds.
 */
@Composable
internal fun MemberPickerDialogContent(
    onDismiss: () -> Unit,
    title: String,
    members: List<GroupMemberViewModel>,
    multiSelect: Boolean,
    selectedIds: Set<Long>,
    onConfirm: (List<Long>) -> Unit
) {
    var query by remember { mutableStateOf("") }
    // remember has no keys, so the map is built only on first composition and later changes to
    // members or selectedIds do not reseed it; ids in selectedIds with no matching member are
    // dropped here and never reported by confirm.
    val selectedMembers = remember {
        mutableStateMapOf<Long, GroupMemberViewModel>(
            *members.filter { it.userId in selectedIds }.map { it.userId to it }.toTypedArray()
        )
    }
    // Keyed on members and query, so the filter reruns only when either changes; a blank query
    // such as three spaces shows every member, and how a member matches is left to member.matches.
    val filteredMembers = remember(members, query) {
        members.filter { member ->
            query.isBlank() || member.matches(query)
        }
    }
    // Separate sources let the backdrop and the card each take clicks with indication set to null,
    // so neither shows a ripple.
    val dismissInteractionSource = remember { MutableInteractionSource() }
    val cardInteractionSource = remember { MutableInteractionSource() }
    // The clickable is applied before the 48 dp top padding, so the whole backdrop, including that
    // top strip, calls onDismiss when tapped.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0x66000000))
            .clickable(
                interactionSource = dismissInteractionSource,
                indication = null,
                onClick = onDismiss
            )
            .padding(top = 48.dp),
        contentAlignment = Alignment.TopCenter
    ) {
        // Bottom-aligned despite the box's TopCenter default, and 0.88 of the height left after
        // the top padding, so the remaining space above the card shows backdrop that can be
        // tapped.
        SurfaceCard(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .fillMaxHeight(0.88f)
                // Swallows clicks so they do not reach the dismissing backdrop
                .clickable(
                    interactionSource = cardInteractionSource,
                    indication = null,
                    onClick = {}
                ),
            shape = RoundedCornerShape(15.dp),
            color = Color.White
        ) {
            Column {
                Text(text = title, style = QuickStatusCardTitleStyle)
                Spacer(modifier = Modifier.height(12.dp))
                Row {
                    Row(
                        modifier = Modifier
                            .border(0.5.dp, Color(0xFFD8E0EE), RoundedCornerShape(10.dp))
                            .background(Color(0x1F131C30), RoundedCornerShape(10.dp))
                            .padding(horizontal = 10.dp, vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // Each keystroke updates query, which re-keys filteredMembers; the
                        // transparent container and indicator colors let the bordered row around
                        // it supply the field's look.
                        TextField(
                            value = query,
                            onValueChange = { query = it },
                            modifier = Modifier.weight(1f),
                            singleLine = true,
                            textStyle = MemberPreviewNameStyle.copy(color = Color(0xFF131C30)),
                            placeholder = { Text(text = "搜索成员昵称/身份", style = LinkTextStyle) },
                            colors = androidx.compose.material3.TextFieldDefaults.colors(
                                focusedContainerColor = Color.Transparent,
                                unfocusedContainerColor = Color.Transparent,
                                disabledContainerColor = Color.Transparent,
                                focusedIndicatorColor = Color.Transparent,
                                unfocusedIndicatorColor = Color.Transparent,
                                disabledIndicatorColor = Color.Transparent,
                                cursorColor = Color(0xFF5D7DFF)
                            )
                        )
                    }
                }
                // Echoes the current query under the search field only while it has non-blank
                // text.
                if (query.isNotBlank()) {
                    BadgeText(text = query, fontSize = 11, color = Color(0xFF707C92))
                }
                Spacer(modifier = Modifier.height(10.dp))
                // A fixed 320 dp height with its own scroll; every filtered row is composed at
                // once, not lazily.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(320.dp)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    // selected is read from the state map for each row, so a tap that edits the
                    // map recomposes the list and updates that row's marker.
                    filteredMembers.forEach { member ->
                        val selected = selectedMembers.containsKey(member.userId)
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    // Multi-select toggles the member in or out of the map.
                                    // Single-select clears the map first so at most one entry
                                    // remains, and tapping the already selected member keeps it
                                    // selected. For example, with A selected, tapping B in single
                                    // mode leaves only B.
                                    if (multiSelect) {
                                        if (selectedMembers.containsKey(member.userId)) {
                                            selectedMembers.remove(member.userId)
                                        } else {
                                            selectedMembers[member.userId] = member
                                        }
                                    } else {
                                        selectedMembers.clear()
                                        selectedMembers[member.userId] = member
                                    }
                                }
                                .padding(vertical = 6.dp),
                            horizontalArrangement = Arrangement.spacedBy(10.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Multi-select shows a filled circle with a tick, while single-select
                            // shows a filled or hollow dot.
                            if (multiSelect) {
                                Box(
                                    modifier = Modifier
                                        .size(16.dp)
                                        .clip(CircleShape)
                                        .background(if (selected) Color(0xFF5D7DFF) else Color(0xFFD8E0EE)),
                                    contentAlignment = Alignment.Center
                                ) {
                                    if (selected) {
                                        BadgeText(text = "✓", fontSize = 10, color = Color.White)
                                    }
                                }
                            } else {
                                BadgeText(text = if (selected) "●" else "○", fontSize = 12, color = AccentBlue)
                            }
                            Surface(modifier = Modifier.width(36.dp).height(36.dp), shape = CircleShape) {
                                AvatarAsyncImage(
                                    url = member.resolvedAvatarUrl,
                                    contentDescription = member.displayName,
                                    modifier = Modifier.width(36.dp).height(36.dp),
                                    fallbackText = member.initials
                                )
                            }
                            Column(verticalArrangement = Arrangement.spacedBy(2.dp), modifier = Modifier.weight(1f)) {
                                Text(text = member.displayName, style = MemberPreviewNameStyle)
                                Text(text = "${member.roleLabel} · ${member.userId}", style = MemberPreviewSubtitleStyle)
                            }
                            // The name badge is shown only for members whose nobName has non-blank
                            // text.
                            if (member.nobName.isNotBlank()) {
                                UserNameText2(name = member.nobName, imageUrl3 = member.nobImg)
                            }
                        }
                        HorizontalDivider(color = Color(0xFFEAF0F8))
                    }
                    // An empty filter result, including an empty members list, shows a notice in
                    // place of rows.
                    if (filteredMembers.isEmpty()) {
                        Text(text = "没有匹配成员", style = MemberPreviewLabelStyle)
                    }
                }
                Spacer(modifier = Modifier.height(10.dp))
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    SmallActionButton(text = "取消", onClick = onDismiss, color = Color(0xFF707C92))
                    Spacer(modifier = Modifier.width(6.dp))
                    // Reports ids in the map's own iteration order, which need not match the list
                    // order; an empty selection reports an empty list, and this button does not
                    // dismiss the dialog itself.
                    SmallActionButton(
                        text = "确定",
                        onClick = { onConfirm(selectedMembers.values.map(GroupMemberViewModel::userId)) },
                        selected = true
                    )
                }
            }
        }
    }
}
