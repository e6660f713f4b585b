/*
 * Renders many small Compose pieces of the profile, group, invite, report and user screens from
 * one class. An integer kind selects what to draw, and two untyped slots carry that piece's data
 * and callbacks. Content() reads kind and casts first and second to the types its branch expects.
 * Several branches hand off to private composable helpers, and the rest build their UI inline. The
 * object is invoked as a two-argument function with a Composer and a changed mask, and invoke
 * forwards both to the stored composable body.
 */
package app.profile

import android.graphics.Bitmap
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import avatar.Avatar
import coil.compose.AsyncImage
import friends.InviteAction
import friends.UserGroupDivider
import friends.UserGroupRow
import friends.highlightKeyword
import groups.groupSeekCard
import groups.groupSeekDivider
import app.theme.AvatarBackground
import app.theme.BorderColor
import app.theme.BrandColor
import app.theme.FieldBackground
import app.theme.HintText
import app.theme.MutedText
import app.theme.SecondaryText
import app.theme.TagBackground
import app.theme.TitleText
import app.theme.WarningColor
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Each instance is one renderable piece. kind picks a branch in Content(), and first and second
 * must hold exactly the types that branch casts to, or the cast fails when the piece is drawn.
 */
class ScreenContentLambda3(val kind: Int, val first: Any?, val second: Any?) : Function2<Any?, Any?, Unit> {
  /**
   * Builds kind 7 with the click handler in first and a fixed label string in second, matching the
   * order that the kind 7 branch casts them in.
   */
  constructor(onClick: () -> Unit) : this(7, onClick, "添加管理员")
  /**
   * The order is swapped: the input state goes into first and the confirm callback into second,
   * because Content()'s else branch reads them that way. Kind 18 and any other kind above 17 all
   * reach that branch.
   */
  constructor(onConfirm: (String) -> Unit, input: MutableState<String>) : this(18, input, onConfirm)

  /**
   * Created once per instance so that invoke always runs the same lambda, which closes over this
   * object and calls Content() when composed.
   */
  private val body: @Composable () -> Unit = { Content() }

  /**
   * Draws a full-width, 60dp-tall clickable row: an outlined circle holding a plus icon, then the
   * label, which takes the remaining width through weight(1f).
   */
  @androidx.compose.runtime.Composable
  private fun hollowToolsBar(onClick: () -> Unit, label: String) {
    Row(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp).height(60.dp), verticalAlignment = Alignment.CenterVertically) {
      Box(modifier = Modifier.size(40.dp).border(1.5.dp, Color(0xFF888888), CircleShape), contentAlignment = Alignment.Center) {
        Icon(imageVector = Icons.Rounded.Add, contentDescription = "add", modifier = Modifier.size(22.dp), tint = Color(0xFF888888))
      }
      Text(text = label, modifier = Modifier.weight(1f).padding(start = 10.dp), style = TextStyle(color = TitleText, fontSize = 15.sp))
    }
  }
  /**
   * Shows the group header, then a 280dp box holding the QR bitmap, or a placeholder while qr is
   * null. A blank group name makes the avatar fall back to a fixed name, while the title Text
   * still shows the blank name.
   */
  @androidx.compose.runtime.Composable
  private fun hollowQrContent(qr: android.graphics.Bitmap?, group: GroupQrState) {
    Column(modifier = Modifier.fillMaxWidth().padding(15.dp), horizontalAlignment = Alignment.CenterHorizontally) {
      Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Avatar(if (group.name.isBlank()) "树洞" else group.name, group.avatarUrl, size = 50.dp)
        Text(text = group.name, modifier = Modifier.padding(start = 15.dp), color = TitleText, fontSize = 17.sp, fontWeight = FontWeight.SemiBold, overflow = TextOverflow.Ellipsis, maxLines = 1)
      }
      Box(modifier = Modifier.padding(top = 10.dp).size(280.dp), contentAlignment = Alignment.Center) {
        val bitmap = qr
        if (bitmap != null) {
          AsyncImage(model = bitmap, contentDescription = "group qr", modifier = Modifier.size(250.dp))
        } else {
          Box(modifier = Modifier.size(180.dp).clip(RoundedCornerShape(6.dp)).background(Color.White.copy(alpha = 0.55f)).border(1.dp, BrandColor.copy(alpha = 0.28f), RoundedCornerShape(6.dp)).padding(12.dp), contentAlignment = Alignment.Center) {
            // The waiting text appears only when invites are allowed, because otherwise the
            // overlay below hides this area anyway.
            Text(text = if (group.allowMemberInvite) "二维码生成中..." else "", color = HintText, fontSize = 12.sp)
          }
        }
        // Declared after the code or placeholder inside the same Box, so it draws on top of them
        // at the full 280dp. Its ARGB colour is white at alpha 0xF0, so the code underneath is
        // barely visible.
        if (group.allowMemberInvite.not()) {
          // Overlay covering the code when members may not invite
          Box(modifier = Modifier.size(280.dp).background(Color(0xF0FFFFFF)), contentAlignment = Alignment.Center) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
              Text(text = "⚠", color = MutedText, fontSize = 30.sp)
              Text(text = "该树洞不允许成员邀请加入", modifier = Modifier.padding(top = 5.dp), color = HintText, fontSize = 13.sp)
            }
          }
        }
      }
      // The scan caption is the inverse of the overlay: it is shown only when members may invite.
      if (group.allowMemberInvite) {
        Text(text = "扫一扫二维码，加入树洞", modifier = Modifier.padding(top = 5.dp), color = HintText, fontSize = 12.sp)
      }
    }
  }
  /**
   * Lays out one card per search result and places a divider only between neighbouring cards. With
   * three results, indices 0 and 1 get dividers, so there are two in total. An empty list yields
   * an empty Column.
   */
  @androidx.compose.runtime.Composable
  private fun groupSeekResultsList(searchState: GroupSearchState, onOpenGroup: (GroupSearchResultUi) -> Unit) {
    Column {
      searchState.results.forEachIndexed { index, group ->
        groupSeekCard(group, { onOpenGroup(group) })
        if (index < searchState.results.lastIndex) {
          groupSeekDivider()
        }
      }
    }
  }
  /**
   * Multi-line input whose edits write straight back into state. Typing is disabled while busy is
   * true, so the text cannot change during processing.
   */
  @androidx.compose.runtime.Composable
  private fun emotionShredRoute(state: MutableState<String>, busy: MutableState<Boolean>) {
    OutlinedTextField(value = state.value, onValueChange = { state.value = it }, modifier = Modifier.fillMaxSize().padding(horizontal = 8.dp, vertical = 6.dp), enabled = busy.value.not(), label = EmotionShredLambdas.inputLabel, minLines = 8)
  }
  /**
   * The subtitle joins the title with the current date formatted in the default locale, with month
   * and day left unpadded. The date is recomputed on every recomposition.
   */
  @androidx.compose.runtime.Composable
  private fun weeklyReportRoute(reportTitle: String, bodyModel: androidx.compose.runtime.State<BodyState>) {
    Column(modifier = Modifier.padding(12.dp)) {
      Text(text = "本周工作汇报", fontSize = 18.sp, fontWeight = FontWeight.ExtraBold)
      Text(text = reportTitle + " · " + SimpleDateFormat("yyyy/M/d", Locale.getDefault()).format(Date()), color = SecondaryText, fontSize = 12.sp)
      Spacer(Modifier.height(8.dp))
      // Blocks are separated by blank lines, and whitespace-only blocks are dropped. For example,
      // "### A\n\nB\n\n \n" splits into "### A", "B", " " and "", and only the first two are
      // drawn.
      for (block in bodyModel.value.text.split("\n\n").filter { !it.isBlank() }) {
        // A block counts as a heading if it starts with "###". Only the form with a trailing space
        // has its marker removed, so "###A" is drawn bold with the marker still in place.
        val title = block.startsWith("###")
        Text(text = block.removePrefix("### ").trim(), fontSize = 14.sp, fontWeight = when (title) {
          true -> FontWeight.SemiBold
          else -> FontWeight.Normal
        }, lineHeight = 25.sp)
        Spacer(Modifier.height(6.dp))
      }
    }
  }
  /**
   * Tapping a row does not unblock anyone. It only records the user in pendingRemoval, leaving the
   * actual removal to whatever observes that state.
   */
  @androidx.compose.runtime.Composable
  private fun profileBlacklistRoute(uiState: androidx.compose.runtime.State<ProfileBlacklistUiState>, pendingRemoval: MutableState<BlockedUser?>) {
    val blockedUsers = uiState.value.blockedUsers
    LazyColumn(modifier = Modifier.fillMaxSize()) {
      items(blockedUsers) { user ->
        BlacklistRow(user, { pendingRemoval.value = user })
      }
    }
  }
  /**
   * A 60dp circular avatar that is clickable as a whole. A blank nickname makes it show the
   * account instead. The clip comes before clickable, so the touch area and ripple stay circular.
   */
  @androidx.compose.runtime.Composable
  private fun personalCard(onClick: () -> Unit, nicknameUiState: NicknameState) {
    Box(modifier = Modifier.size(60.dp).clip(CircleShape).border(0.5.dp, BorderColor, CircleShape).clickable(onClick = onClick)) {
      Avatar(if (nicknameUiState.nickname.isBlank()) nicknameUiState.account else nicknameUiState.nickname, nicknameUiState.avatarUrl, size = 60.dp)
    }
  }
  /**
   * Shows a bold label above a full-width column that lays out the caller's content with 6dp
   * between items.
   */
  @androidx.compose.runtime.Composable
  private fun detailCard(label: String, content: @Composable () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 13.dp)) {
      Text(text = label, color = SecondaryText, fontSize = 12.sp, fontWeight = FontWeight.Bold)
      Column(modifier = Modifier.fillMaxWidth().padding(top = 9.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        content()
      }
    }
  }
  /**
   * Submission needs all four conditions at once: a report type is chosen, no submit is in flight,
   * targetId is positive, and the description is not blank. For example, targetId 0 keeps the
   * button disabled even with text entered.
   */
  @androidx.compose.runtime.Composable
  private fun reportInitiateForm(server: ReportInitiateUiState, onSubmitServer: () -> Unit) {
    val canSubmit = server.selectedType != null && !server.isSubmitting && server.targetId > 0L && !server.description.isBlank()
    // The two padding calls add up, so the bottom gap is 12dp plus 8dp, which is 20dp.
    Button(
      onClick = onSubmitServer,
      modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 12.dp).padding(bottom = 8.dp),
      enabled = canSubmit,
      shape = RoundedCornerShape(48.dp),
      colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF2C4147), contentColor = Color.White, disabledContainerColor = Color(0x264A8DB7), disabledContentColor = HintText)
    ) {
      ReportSubmitLabel(server)
    }
  }
  /**
   * Shows the user's header. The display name is the nickname, or the account when the nickname is
   * blank. Without a usable avatar URL, the circle shows the first character of that name, which
   * is empty if both are blank.
   */
  @androidx.compose.runtime.Composable
  private fun soulProfileCard(user: UserDetailUiState, onCopyId: () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth().padding(15.dp), verticalAlignment = Alignment.CenterVertically) {
      val nick = user.nickname
      val account = user.account
      val displayName = if (nick.isBlank()) account else nick
      Box(modifier = Modifier.size(80.dp).clip(CircleShape).background(AvatarBackground), contentAlignment = Alignment.Center) {
        val avatarUrl = user.avatarUrl
        if (avatarUrl != null && !avatarUrl.isBlank()) {
          AsyncImage(model = avatarUrl, contentDescription = "avatar", modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        } else {
          Text(text = displayName.take(1), color = BrandColor, fontSize = 28.sp, fontWeight = FontWeight.SemiBold)
        }
      }
      Column(modifier = Modifier.padding(start = 20.dp).weight(1f), verticalArrangement = Arrangement.spacedBy(5.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
          Text(text = displayName, modifier = Modifier.weight(1f, fill = false), color = TitleText, fontSize = 17.sp, fontWeight = FontWeight.SemiBold, overflow = TextOverflow.Ellipsis, maxLines = 1)
          // Only gender 0 and gender 1 draw a mark, and any other value shows none.
          when (user.gender) {
            0 -> GenderMark("♂", BrandColor)
            1 -> GenderMark("♀", WarningColor)
            else -> {}
          }
          // The two status tags are checked independently, so a user can show both side by side.
          if (user.accountStatus == 1) {
            StatusTag("已注销", WarningColor)
          }
          if (user.isBanned) {
            StatusTag("已封禁", WarningColor)
          }
        }
        if (!user.handle.isBlank()) {
          Text(text = "@" + user.handle, modifier = Modifier.background(TagBackground, RoundedCornerShape(4.dp)).padding(horizontal = 6.dp, vertical = 1.dp), color = MutedText, fontSize = 12.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
          Text(text = "ID:", color = HintText, fontSize = 13.sp)
          // Shows the account, or the numeric userId when the account is blank. Long values are
          // cut with an ellipsis so the copy button stays visible.
          Text(text = " " + (if (account.isBlank()) user.userId.toString() else account), modifier = Modifier.weight(1f, fill = false), color = HintText, fontSize = 13.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
          Box(modifier = Modifier.padding(start = 4.dp).size(24.dp).clip(CircleShape).clickable(onClick = onCopyId), contentAlignment = Alignment.Center) {
            Text(text = "❐", color = BrandColor, fontSize = 14.sp, fontWeight = FontWeight.Bold)
          }
        }
        // Falls back to a fixed placeholder when the signature is blank and clips long text to
        // three lines.
        Text(text = if (user.signature.isBlank()) "这个人很懒，什么也没留下" else user.signature, color = MutedText, fontSize = 13.sp, lineHeight = 19.sp, overflow = TextOverflow.Ellipsis, maxLines = 3)
      }
    }
  }
  /**
   * Dispatches on kind. Kinds 0 to 6 and kind 8 build their UI inline, kinds 7 and 9 to 17
   * delegate to the helpers above, and every other value goes to the confirm button branch.
   */
  @Suppress("UNCHECKED_CAST")
  @androidx.compose.runtime.Composable
  private fun Content() {
    when (this.kind) {
      0 -> {
        // Follows the same divider rule as the search list: with n groups there are n-1 dividers,
        // and none after the last row.
        val groups = first as List<UserGroupItem>
        val onOpenGroup = second as (UserGroupItem) -> Unit
        Column {
          groups.forEachIndexed { index, group ->
            UserGroupRow(group, { onOpenGroup(group) })
            if (index < groups.lastIndex) {
              UserGroupDivider()
            }
          }
        }
      }
      1 -> {
        val launcher = second as ActivityResultLauncher<String>
        AsyncImage(
          model = (first as GroupCreateUiState).avatarUrl,
          contentDescription = "头像",
          modifier = Modifier.size(60.dp).clip(CircleShape).border(1.dp, Color(0xFFCCCCCC), CircleShape).clickable(onClick = { launcher.launch("image/*") }),
          contentScale = ContentScale.Crop
        )
      }
      2 -> {
        val onCodeChange = second as (String) -> Unit
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
          Text(text = "兑换激活码提升人数", color = SecondaryText, fontSize = 13.sp)
          OutlinedTextField(
            value = first as String,
            onValueChange = { onCodeChange(it.trim()) },
            modifier = Modifier.fillMaxWidth(),
            placeholder = RedeemDialogLambdas.codePlaceholder,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            singleLine = true,
            colors = OutlinedTextFieldDefaults.colors(focusedBorderColor = BrandColor, unfocusedBorderColor = BorderColor)
          )
        }
      }
      3 -> {
        // The base modifier is always applied. Tapping is added only when the state allows avatar
        // editing, and it is disabled while saving or uploading.
        var modifier = Modifier.size(60.dp).clip(CircleShape).border(1.dp, Color(0xFFCCCCCC), CircleShape)
        val state = first as GroupEditUiState
        if (state.canEditAvatar()) {
          val launcher = second as ActivityResultLauncher<String>
          modifier = modifier.clickable(enabled = !state.isSaving && !state.isUploading, onClick = { launcher.launch("image/*") })
        }
        // A newly chosen avatar wins over the stored one
        val avatarUrl = state.pendingAvatarUrl?.takeIf { !it.isBlank() } ?: state.avatarUrl?.takeIf { !it.isBlank() }
        // For example, a blank pending URL with a stored URL of "x" yields "x". When both are
        // blank or null, Avatar receives null.
        Avatar(state.name, avatarUrl, modifier = modifier, size = 60.dp)
      }
      4 -> {
        Box(modifier = Modifier.fillMaxWidth().padding(15.dp)) {
          val state = first as GroupInviteUiState
          // Sending requires at least one selected candidate and no send already in progress, and
          // second must be a no-argument callback.
          Button(
            onClick = second as () -> Unit,
            modifier = Modifier.fillMaxWidth().heightIn(min = 44.dp),
            enabled = state.selectedCount() > 0 && !state.isSending,
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(containerColor = BrandColor, disabledContainerColor = BorderColor, disabledContentColor = HintText)
          ) {
            InviteButtonLabel(state)
          }
        }
      }
      5 -> {
        val candidate = first as InviteCandidate
        val keyword = second as String
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
          Box(modifier = Modifier.size(40.dp).clip(CircleShape).background(AvatarBackground)) {
            val avatarUrl = candidate.avatarUrl
            if (avatarUrl != null && !avatarUrl.isBlank()) {
              AsyncImage(model = avatarUrl, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
            } else {
              Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(text = candidate.name.take(1), color = BrandColor, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
              }
            }
          }
          Column(modifier = Modifier.padding(start = 12.dp).weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
              // A candidate who is already invited has a hint-coloured name, and the keyword is
              // still highlighted in brand colour.
              val nameColor = if (candidate.isInvited) HintText else TitleText
              Text(text = highlightKeyword(candidate.name, keyword, nameColor, BrandColor), modifier = Modifier.weight(1f, fill = false), fontSize = 15.sp, fontWeight = FontWeight.Medium, overflow = TextOverflow.Ellipsis, maxLines = 1)
              val handle = candidate.handle
              if (handle != null && !handle.isBlank()) {
                Text(text = "@" + handle, modifier = Modifier.padding(start = 8.dp).background(TagBackground, RoundedCornerShape(4.dp)).padding(horizontal = 6.dp, vertical = 1.dp), color = MutedText, fontSize = 11.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
              }
            }
            // A blank subtitle is replaced by "ID:" followed by the id. For example, id 42 becomes
            // "ID:42", and the keyword highlighting applies to that text too.
            val subtitle = if (candidate.subtitle.isBlank()) "ID:" + candidate.id else candidate.subtitle
            Text(text = highlightKeyword(subtitle, keyword, HintText, BrandColor), fontSize = 11.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
          }
          InviteAction(candidate.inviteStatus, candidate.isInvited)
        }
      }
      6 -> {
        Row(modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
          // Shows the state's hint text in warning colour on the left. The weighted Spacer pushes
          // the action button to the far right.
          Text(text = (first as GroupManageUiState).hint, color = WarningColor, fontSize = 12.sp)
          Spacer(Modifier.weight(1f))
          TextButton(onClick = second as () -> Unit, content = GroupManageLambdas.buttonContent)
        }
      }
      7 -> {
        hollowToolsBar(onClick = first as () -> Unit, label = second as String)
      }
      8 -> {
        // Shows the current query, and every edit is passed straight to the callback, which must
        // update the state for the text to change. A 999dp corner radius is larger than half the
        // 48dp height, so the field renders as a pill.
        OutlinedTextField(
          value = (first as GroupMembersUiState).query,
          onValueChange = second as (String) -> Unit,
          modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp, vertical = 4.dp).height(48.dp),
          placeholder = GroupMembersLambdas.searchPlaceholder,
          singleLine = true,
          shape = RoundedCornerShape(999.dp),
          colors = TextFieldDefaults.colors(
            focusedContainerColor = FieldBackground,
            unfocusedContainerColor = FieldBackground,
            focusedIndicatorColor = BrandColor,
            unfocusedIndicatorColor = Color.Transparent
          )
        )
      }
      9 -> {
        // second may be null here, which makes the QR helper show its placeholder instead of a
        // bitmap.
        hollowQrContent(qr = second as android.graphics.Bitmap?, group = first as GroupQrState)
      }
      10 -> {
        groupSeekResultsList(searchState = first as GroupSearchState, onOpenGroup = second as (GroupSearchResultUi) -> Unit)
      }
      11 -> {
        emotionShredRoute(state = first as MutableState<String>, busy = second as MutableState<Boolean>)
      }
      12 -> {
        weeklyReportRoute(reportTitle = first as String, bodyModel = second as androidx.compose.runtime.State<BodyState>)
      }
      13 -> {
        profileBlacklistRoute(uiState = first as androidx.compose.runtime.State<ProfileBlacklistUiState>, pendingRemoval = second as MutableState<BlockedUser?>)
      }
      14 -> {
        personalCard(onClick = first as () -> Unit, nicknameUiState = second as NicknameState)
      }
      15 -> {
        // second must already be a composable lambda. It is called inside the card's content
        // column.
        detailCard(label = first as String, content = second as @Composable () -> Unit)
      }
      16 -> {
        reportInitiateForm(server = first as ReportInitiateUiState, onSubmitServer = second as () -> Unit)
      }
      17 -> {
        soulProfileCard(user = first as UserDetailUiState, onCopyId = second as () -> Unit)
      }
      else -> {
        // The input is read inside the click handler, not when the button is built, so onConfirm
        // receives the text as it is at the moment of the tap.
        val onConfirm = second as (String) -> Unit
        val input = first as MutableState<String>
        TextButton(onClick = { onConfirm(input.value) }, content = UserDetailLambdas.buttonContent)
      }
    }
  }
  /**
   * Satisfies the untyped Function2 contract. composer must be a Composer and changed must be a
   * Number, or the casts throw.
   */
  override fun invoke(composer: Any?, changed: Any?) {
    // A composable lambda runs as a (Composer, Int) function
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit).invoke(composer as Composer, (changed as Number).toInt())
  }
}
