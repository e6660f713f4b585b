/*
 * Builds the profile "about" page in Jetpack Compose: a gradient backdrop, a top bar, and below it
 * a scrolling column with a logo card, two link rows, an update-check button and a footer.
 * ProfileAboutRoute reads the view model's loading and updateInfo flows as Compose state and
 * starts one update check when it enters composition. It sends taps either to the caller's
 * navigation callbacks or back to the view model. While updateInfo holds a value, an update dialog
 * is drawn over the page, and its confirm and dismiss actions call back into the view model. The
 * private helpers take plain values and lambdas and keep only remembered state: a decoded bitmap
 * and a spin animation.
 */
package app.profile

import android.content.Context
import android.graphics.BitmapFactory
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.component.GroveGlassCard
import app.theme.AppColors
import app.ui.component.MessageEvents
import com.obmevio.kxmysc.android.R

/**
 * Connects the view model to the page. Each emission of the two collected flows recomposes the
 * route, so a change in loading redraws the button, and a non-null updateInfo adds the dialog. The
 * viewModel parameter defaults to a Hilt-provided instance, so a caller can pass its own instead.
 */
@Composable
fun ProfileAboutRoute(
    onBack: () -> Unit,
    onOpenAgreement: () -> Unit,
    onOpenPrivacy: () -> Unit,
    viewModel: AppUpdateViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // Drives both the disabled state and the spinning icon of CheckUpdateButton.
    val isChecking by viewModel.loading.collectAsState()
    val updateInfo by viewModel.updateInfo.collectAsState()

// Shows the check's result ("已是最新版本" or a failure) as a message while the page is open.
// Launched before the check: the result is a one-off event, lost if it comes before this collector.
LaunchedEffect(Unit) {
    CollectFlowSuspendLambda(viewModel).invokeSuspend()
}
LaunchedEffect(Unit) {
    // Keyed on Unit, so recomposition never repeats this check. Leaving the screen and coming back
    // starts a new one.
    viewModel.checkUpdate()
}

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    0f to Color(0xFFE2F0F9),
                    0.4f to Color(0xFFF0F7FB),
                    1f to Color(0xFFF9FCFF)
                )
            )
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
        ) {
            TopBar(title = "关于小树洞", onBack = onBack)
            // Scrolling is set on this inner column, not the outer one, so the top bar stays
            // fixed. Padding comes after verticalScroll in the chain, so the padding scrolls along
            // with the content.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp, vertical = 12.dp)
            ) {
                HeroCard()
                Spacer(Modifier.height(20.dp))
                Text(
                    "协议与隐私",
                    color = AppColors.textSecondary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    modifier = Modifier.padding(start = 6.dp, bottom = 8.dp)
                )
                GroveGlassCard(cornerRadius = 24.dp) {
                    Column {
                        // Both stops of the icon-tile gradient use the same color, so the tile is
                        // a flat fill. The second row repeats this styling.
                        LinkRow(
                            iconRes = R.drawable.ic_grove_refresh,
                            tint = AppColors.primary,
                            iconBackground = Brush.horizontalGradient(listOf(Color(0xFFA3CFBB), Color(0xFFA3CFBB))),
                            title = "用户协议",
                            subtitle = "了解使用条款",
                            onClick = onOpenAgreement
                        )
                        LinkRow(
                            iconRes = R.drawable.ic_grove_refresh,
                            tint = AppColors.primary,
                            iconBackground = Brush.horizontalGradient(listOf(Color(0xFFA3CFBB), Color(0xFFA3CFBB))),
                            title = "隐私政策",
                            subtitle = "查看隐私说明",
                            onClick = onOpenPrivacy
                        )
                    }
                }
                Spacer(Modifier.height(20.dp))
                // Extra taps do nothing while isChecking is true, because CheckUpdateButton turns
                // its clickable off then, so manual checks cannot overlap.
                CheckUpdateButton(checking = isChecking) {
                    viewModel.checkUpdate()
                }
                Spacer(Modifier.height(28.dp))
                FooterBlock(context)
                Spacer(Modifier.height(28.dp))
            }
        }

        // 更新弹窗
        updateInfo?.let { info ->
            val dismissible = !info.forceUpdate
            // Declared after the Column inside the same Box, so it is drawn above the page. When
            // forceUpdate is true, the dismiss button is hidden and outside taps are ignored. The
            // changelog is joined with newlines: ["A", "B"] becomes "A\nB", and an empty list
            // gives an empty body.
            UpdateDialog(
                title = "发现新版本 ${info.versionName}",
                text = info.changelog.joinToString("\n"),
                confirmText = "立即更新",
                dismissText = "稍后再说",
                showDismiss = dismissible,
                onConfirm = { viewModel.startDownload(context, info) },
                onDismiss = { viewModel.dismissUpdate() },
                dismissOnOutsideClick = dismissible
            )
        }
    }
}

/**
 * Decodes assets/image/logo.png once and keeps it for as long as this composable stays in
 * composition. A missing asset makes open throw, which runCatching turns into null. Undecodable
 * bytes make decodeStream return null. Either way the logo box shows only its gradient. The use
 * block closes the stream in every case.
 */
@Composable
private fun HeroCard() {
    val context = LocalContext.current
    val bitmap = remember {
        runCatching {
            context.assets.open("image/logo.png").use { input ->
                BitmapFactory.decodeStream(input)?.asImageBitmap()
            }
        }.getOrNull()
    }
    GroveGlassCard(cornerRadius = 28.dp) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(18.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Clip comes before background so that the gradient fill follows the 28dp rounded
            // corners.
            Box(
                modifier = Modifier
                    .size(104.dp)
                    .clip(RoundedCornerShape(28.dp))
                    .background(
                        Brush.linearGradient(
                            listOf(Color(0xFFFFFFFF), Color(0xFFBFE3CF), Color(0xFFDCEBC5))
                        )
                    ),
                contentAlignment = Alignment.Center
            ) {
                if (bitmap != null) {
                    Image(
                        bitmap = bitmap,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Fit
                    )
                }
            }
            Spacer(Modifier.height(14.dp))
            Text(
                "小树洞",
                fontSize = 26.sp,
                fontWeight = FontWeight.Bold,
                color = AppColors.textPrimary
            )
            Spacer(Modifier.height(4.dp))
            Text(
                "— 林 听 之 声 —",
                fontSize = 11.sp,
                letterSpacing = 4.sp,
                color = AppColors.primary
            )
            Spacer(Modifier.height(12.dp))
            Text(
                "你的情绪陪伴与数字疗愈空间",
                color = AppColors.textSecondary,
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(14.dp))
            // A long press opens the developer menu, which shows its message at the root.
            VersionPill(
                onClick = { MessageEvents.emitMessage("开发者菜单已激活") }
            )
            Spacer(Modifier.height(16.dp))
            Button(
                onClick = {},
                shape = RoundedCornerShape(999.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.Transparent,
                    contentColor = Color.White
                ),
                modifier = Modifier.background(
                    Brush.horizontalGradient(listOf(Color(0xFF6AAD95), Color(0xFF7CAE9C))),
                    RoundedCornerShape(999.dp)
                )
            ) {
                Text("开启森林连接", modifier = Modifier.padding(horizontal = 6.dp))
            }
        }
    }
}

/**
 * Responds only to long presses through detectTapGestures; a short tap does nothing. pointerInput
 * is first in the chain, so the whole pill, padding included, receives the gesture.
 */
@Composable
private fun VersionPill(onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .pointerInput(Unit) {
                detectTapGestures(
                    onLongPress = { onClick() }
                )
            }
            .clip(RoundedCornerShape(999.dp))
            .background(
                Brush.horizontalGradient(listOf(Color(0x1C4A8DB7), Color(0x0F4A8DB7)))
            )
            .border(0.5.dp, Color(0x384A8DB7), RoundedCornerShape(999.dp))
            .padding(horizontal = 18.dp, vertical = 7.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text("版本", color = AppColors.textMuted, fontSize = 12.sp)
        // The version is a string literal. FooterBlock repeats it in its own text, so both places
        // need changing together.
        Text("1.0.5", color = AppColors.primary, fontSize = 12.sp, fontWeight = FontWeight.Medium)
    }
}

/**
 * The infinite transition runs all the time, turning 0 to 360 degrees every 850 ms with linear
 * easing and a restart. Its angle is only applied while checking is true, so when a check ends the
 * icon snaps back to upright instead of finishing the turn.
 */
@Composable
private fun CheckUpdateButton(checking: Boolean, onClick: () -> Unit) {
    val infiniteTransition = rememberInfiniteTransition(label = "update-spin")
    val angle by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 850, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "spin-angle"
    )

    // Modifier order matters here. Shadow comes before clip so the shadow is not cut off. Clip
    // comes before background and clickable so both the fill and the ripple follow the 20dp
    // corners. Padding comes last so the padded area can be tapped too.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(
                elevation = 4.dp,
                shape = RoundedCornerShape(20.dp),
                ambientColor = Color(0x144A8DB7),
                spotColor = Color(0x144A8DB7)
            )
            .clip(RoundedCornerShape(20.dp))
            .background(
                Brush.horizontalGradient(
                    listOf(
                        Color(0xFAFFFFFF),
                        Color(0xE6F6FAFE)
                    )
                )
            )
            .border(0.5.dp, Color(0x424A8DB7), RoundedCornerShape(20.dp))
            .clickable(enabled = !checking, onClick = onClick)
            .padding(vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_grove_refresh),
            contentDescription = null,
            modifier = Modifier
                .size(18.dp)
                .then(if (checking) Modifier.rotate(angle) else Modifier),
            tint = AppColors.primary
        )
        Spacer(Modifier.size(8.dp))
        Text(
            when {
                // The label switches between "检查中..." and "检查更新" on each recomposition caused by
                // isChecking.
                checking -> "检查中..."
                else -> "检查更新"
            },
            color = AppColors.primary,
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

/**
 * A reusable tappable row with an icon tile, a title, a subtitle and a chevron. Clickable is set
 * before padding, so the whole padded row is the touch target. The text column has weight 1f, so
 * it takes the width left over and pushes the chevron to the end edge. Long titles narrow that
 * column rather than the 40dp icon tile.
 */
@Composable
internal fun LinkRow(
    iconRes: Int,
    tint: Color,
    iconBackground: Brush,
    title: String,
    subtitle: String,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 18.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(iconBackground),
            contentAlignment = Alignment.Center
        ) {
            // The icon is 20dp inside a 40dp tile, which leaves a 10dp margin on each side once
            // the tile centers it.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = tint
            )
        }
        Spacer(Modifier.size(14.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(title, color = AppColors.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.Medium)
            Spacer(Modifier.size(2.dp))
            Text(subtitle, color = AppColors.textHint, fontSize = 12.sp)
        }
        Text("›", color = Color(0xFFC5D5DB), fontSize = 22.sp, fontWeight = FontWeight.Light)
    }
}

/**
 * Shows static text only. The faint last line points users to VersionPill's long-press handler.
 */
@Composable
private fun FooterBlock(context: Context) {
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            "© 2026 示例工作室",
            color = AppColors.textMuted,
            fontSize = 12.sp
        )
        Spacer(Modifier.height(6.dp))
        // Contains the same version literal as VersionPill, so edit both together.
        Text(
            "v1.0.5 (8)",
            color = AppColors.textHint,
            fontSize = 11.sp
        )
        Spacer(Modifier.height(6.dp))
        Text(
            "仅供学习与交流，请合理安排工作与休息",
            color = AppColors.textHint,
            fontSize = 11.sp,
            textAlign = TextAlign.Center,
            lineHeight = 16.sp
        )
        Spacer(Modifier.height(12.dp))
        // The very low alpha keeps this hint barely visible, so only users who look for it find
        // the long-press gesture.
        Text(
            "长按版本号：开发者菜单",
            color = Color(0x2E000000),
            fontSize = 9.sp,
            letterSpacing = 0.5.sp
        )
    }
}
