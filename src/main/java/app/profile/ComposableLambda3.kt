/*
 * Provides fixed Compose content blocks, each a top-level value of type @Composable () -> Unit
 * that takes no arguments and holds no state, so it can be passed wherever a composable slot of
 * that shape is expected. Each block draws a title, a prompt or hint, a back icon or a small
 * decoration. Most colors come from AppColors. A few use raw ARGB values passed to Color(Long).
 * The blocks share no state and need no call order.
 */
package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

/**
 * Draws nothing, so passing it fills a required slot with empty content.
 */
val AppNavLambda1: @Composable () -> Unit = {}

val AppNavLambda5: @Composable () -> Unit = { Text(text = "隐私协议与服务条款", color = AppColors.TextPrimary) }

/**
 * Asks the user to read and accept the user agreement and privacy policy before continuing; the
 * 4dp top padding adds space above the text inside its container.
 */
val AppNavLambda6: @Composable () -> Unit = { Text(text = "为保障功能正常使用，请先阅读并同意《用户协议》和《隐私政策》。同意后继续使用应用。", modifier = Modifier.padding(top = 4.dp), color = AppColors.TextSecondary) }


val GroupCreateLambda1: @Composable () -> Unit = { Text(text = "创建树洞", color = AppColors.TextPrimary, fontSize = 18.sp, fontWeight = FontWeight.Bold) }

/**
 * The second argument is the content description read by accessibility services, and the
 * AutoMirrored arrow flips in right-to-left layouts.
 */
val GroupCreateLambda2: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回", tint = AppColors.TextPrimary) }


val GroupDetailLambda10: @Composable () -> Unit = { Text(text = "申请加入树洞", color = AppColors.TextPrimary) }

/**
 * Uses the hint color, unlike the primary-colored titles, to mark the text as a prompt for the
 * applicant's reason.
 */
val GroupDetailLambda11: @Composable () -> Unit = { Text(text = "请输入申请理由", color = AppColors.TextHint) }

val GroupDetailLambda13: @Composable () -> Unit = { Text(text = "提升人数上限", color = AppColors.TextPrimary) }

val GroupDetailLambda14: @Composable () -> Unit = { Text(text = "请输入激活码", color = AppColors.TextHint) }

val GroupDetailLambda5: @Composable () -> Unit = { Text(text = "清空聊天记录", color = AppColors.TextPrimary) }

/**
 * Both glyphs read iconColor so they are always tinted alike, and the Row centers them vertically
 * against each other.
 */
val GroupDetailLambda6: @Composable () -> Unit = {

    val iconColor = AppColors.TextHint;

    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(text = "▣", color = iconColor, fontSize = 18.sp)
        Text(text = "›", color = iconColor, fontSize = 18.sp)
    }
}

val GroupDetailLambda8: @Composable () -> Unit = { Text(text = "转发到", color = AppColors.TextPrimary) }


val GroupEditLambda1: @Composable () -> Unit = { Text(text = "修改树洞资料", color = AppColors.TextPrimary, fontSize = 18.sp, fontWeight = FontWeight.Bold) }

val GroupEditLambda2: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回", tint = AppColors.TextPrimary) }


/**
 * The padding sits on the Text itself, so it enlarges the label's own bounds rather than its
 * parent's.
 */
val GroupManageLambda10: @Composable () -> Unit = { Text(text = "清空", modifier = Modifier.padding(horizontal = 14.dp, vertical = 6.dp), color = Color(4293418357L), fontSize = 13.sp, fontWeight = FontWeight.Medium) }

/**
 * fillMaxWidth comes before padding, so the text spans the parent's width and its content is inset
 * 16dp on each side; swapping the order would give the same inset but shift where the padding is
 * measured.
 */
val GroupManageLambda3: @Composable () -> Unit = { Text(text = "暂未识别到洞主", modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 18.dp), color = AppColors.TextTertiary, fontSize = 13.sp) }

val GroupManageLambda4: @Composable () -> Unit = { Text(text = "尚无管理员", modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 18.dp), color = AppColors.TextTertiary, fontSize = 13.sp) }

/**
 * No color is given, so the text takes its color from the surrounding component's content color.
 */
val GroupManageLambda9: @Composable () -> Unit = { Text(text = "移除管理员", fontWeight = FontWeight.SemiBold) }


val GroupMembersLambda1: @Composable () -> Unit = { Text(text = "昵称/用户名/群内备注", color = AppColors.TextTertiary, fontSize = 13.sp) }

val GroupMembersLambda5: @Composable () -> Unit = { Text(text = "成员管理") }


val GuideHomeLambda1: @Composable () -> Unit = { Text(text = "寻找能帮到你的温暖工具...", fontSize = 13.sp) }

/**
 * The single character is written as a UTF-16 surrogate-pair escape.
 */
val GuideHomeLambda2: @Composable () -> Unit = { Text(text = "\uD83D\uDD0D", color = Color(4288394431L), fontSize = 14.sp) }

val GuideToolLambda11: @Composable () -> Unit = {

    val paddedModifier = Modifier.padding(horizontal = 14.dp, vertical = 12.dp);

    Column(modifier = paddedModifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(text = "嗨，我在这里。", color = Color(4285221418L), fontWeight = FontWeight.ExtraBold)
        // The newline splits the message into two lines, spaced by the 20sp lineHeight.
        Text(text = "不用坚强，也不需要解释太多。\n有什么想说的，就放在这里吧。", color = Color(4288378197L), lineHeight = 20.sp)
    }
}

val GuideToolLambda12: @Composable () -> Unit = {

    val paddedModifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp);

    Row(modifier = paddedModifier, horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.Top) {
        // three small dots
        for (i in 0 until 3) {
            // CircleShape clips each fill to a circle; three 7dp dots with two 6dp gaps span 33dp,
            // or 57dp with the 12dp side padding.
            Box(Modifier.size(7.dp).background(Color(4291074674L), CircleShape))
        }
    }
}

/**
 * fillMaxSize together with centered arrangement and alignment places both texts in the middle of
 * whatever bounds the caller gives.
 */
val GuideToolLambda13: @Composable () -> Unit = {

    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text = "\uD83C\uDF71", fontSize = 52.sp)
        Text(text = "?", color = Color(4292734713L), fontSize = 46.sp, fontWeight = FontWeight.ExtraBold)
    }
}

val GuideToolLambda2: @Composable () -> Unit = { Text(text = "选择风格") }

val GuideToolLambda3: @Composable () -> Unit = { Text(text = "用大白话说出你心里的真实想法（比如：这活我干不了别找我）...") }

val GuideToolLambda4: @Composable () -> Unit = { Text(text = "在此粘贴杂乱无章的文字...") }

/**
 * An example leave request shown as placeholder text.
 */
val GuideToolLambda5: @Composable () -> Unit = { Text(text = "例：跟王经理请假，下周一到周三年假，回老家参加妹妹婚礼，工作已交接给小李...") }

/**
 * An example job description shown as placeholder text.
 */
val GuideToolLambda6: @Composable () -> Unit = { Text(text = "例：Java 后端开发，3 年经验，要求熟悉 Spring Boot、MySQL、Redis...") }
