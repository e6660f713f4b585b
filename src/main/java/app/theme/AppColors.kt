package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// The app's one theme. The screens were written against it under several names (AppColors members
// in two spellings, loose top-level colours, ChatColors, FeedColors); each name here is one that a
// caller uses. Text colours step down from near-black to grey so every level stays readable on the
// light backgrounds, and states (selected, liked, disabled, error, warning, success) each get a
// colour of their own.

private val Blue = Color(0xFF4A8DB7)
private val BlueDeep = Color(0xFF2F6F99)
private val Orange = Color(0xFFE8893A)
private val Ink = Color(0xFF1F2A33)
private val InkSoft = Color(0xFF4E5C68)
private val Grey = Color(0xFF7C8A96)
private val GreyLight = Color(0xFF9AA6B0)
private val GreyPale = Color(0xFFBFC7CE)
private val Line = Color(0xFFE2E7EB)
private val Page = Color(0xFFF4F7F9)
private val Red = Color(0xFFD6453D)
private val RedPale = Color(0xFFFDECEA)
private val Amber = Color(0xFFD98E04)
private val GreenPale = Color(0xFFE7F5EA)
private val Violet = Color(0xFF7A5AC8)

object AppColors {
    val primary = Blue
    val accent = Blue
    val secondary = InkSoft
    val neutral = Grey
    val background = Page
    val surface = Color.White
    val headerBackground = Color(0xFFEAF2F8)
    val avatarBackground = Color(0xFFDCE9F2)
    val onAvatar = BlueDeep

    val text = Ink
    val textPrimary = Ink
    val titleText = Ink
    val inputText = Ink
    val textInput = Ink
    val textBody = InkSoft
    val bodyText = InkSoft
    val textSecondary = InkSoft
    val secondaryText = InkSoft
    val label = InkSoft
    val labelText = InkSoft
    val textTertiary = Grey
    val textMuted = Grey
    val mutedText = Grey
    val muted = Grey
    val textHint = GreyLight
    val hint = GreyLight
    val hintText = GreyLight
    val placeholder = GreyLight
    val placeholderText = GreyLight
    val mutedPlaceholderText = GreyPale
    val textDisabled = GreyPale

    val cursorColor = Blue
    val divider = Line
    val border = Line
    val outline = Line
    val cardBorder = Line
    val imageBorder = Line

    val error = Red
    val danger = Red
    val errorText = Red
    val warning = Amber
    val successBackground = GreenPale

    // The same colours under the capitalised names some screens use; where a getter's JVM name
    // would equal a lower-case one's, it gets its own.
    @get:JvmName("getPrimaryCapital") val Primary = primary
    @get:JvmName("getAccentCapital") val Accent = accent
    val Title = titleText
    val Name = textPrimary
    val NameText = textPrimary
    @get:JvmName("getTextPrimaryCapital") val TextPrimary = textPrimary
    @get:JvmName("getTextBodyCapital") val TextBody = textBody
    @get:JvmName("getTextSecondaryCapital") val TextSecondary = textSecondary
    @get:JvmName("getTextTertiaryCapital") val TextTertiary = textTertiary
    @get:JvmName("getTextMutedCapital") val TextMuted = textMuted
    @get:JvmName("getMutedCapital") val Muted = muted
    @get:JvmName("getTextHintCapital") val TextHint = textHint
    @get:JvmName("getHintCapital") val Hint = hint
    @get:JvmName("getTextDisabledCapital") val TextDisabled = textDisabled
    val SelectedText = Blue
    val UnselectedText = Grey
    val Link = BlueDeep
    val IconTint = Grey
    @get:JvmName("getDividerCapital") val Divider = divider
    @get:JvmName("getBorderCapital") val Border = border
    @get:JvmName("getOutlineCapital") val Outline = outline
    val PageBackground = background
    @get:JvmName("getErrorCapital") val Error = error
    val ErrorBackground = RedPale
    val OwnerBadge = Orange
    val AdminBadge = Violet
}

object ChatColors {
    val Accent = Blue
    val TextPrimary = Ink
    val TextSecondary = InkSoft
    val TextHint = GreyLight
    val Divider = Line
    val InputBackground = Page
    val QuoteBackground = Color(0xFFEDF1F4)
}

object FeedColors {
    val liked = Color(0xFFE0455B)
    val muted = Grey
}

val Primary = Blue
val ColorPrimary = Blue
val BrandColor = Blue
val BrandPrimary = Blue
val BrandOrange = Orange
val Accent = Blue
val AccentColor = Blue
val TextPrimary = Ink
val TextPrimaryColor = Ink
val ColorTextPrimary = Ink
val TitleText = Ink
val TitleTextColor = Ink
val Gray900 = Ink
val TextSecondary = InkSoft
val SecondaryText = InkSoft
val SecondaryTextColor = InkSoft
val SubtitleTextColor = InkSoft
val TextTertiary = Grey
val MutedText = Grey
val MutedTextColor = Grey
val StepNumberColor = Blue
val HintText = GreyLight
val DisabledText = GreyPale
val DisabledGrayColor = GreyPale
val DisabledBackground = Color(0xFFE9EDF0)
val Gray100 = Color(0xFFF1F4F6)
val BorderColor = Line
val FieldBackground = Page
val TagBackground = Color(0xFFEAF2F8)
val AvatarBackground = Color(0xFFDCE9F2)
val EmojiTileBackground = Color(0xFFF1F4F6)
val WarningColor = Amber
val ConfirmText = Blue
val CancelText = Grey
val ClearText = Red
val SnackbarBackground = Ink
val SnackbarContent = Color.White

/** Wraps the app's content in MaterialTheme with these colours. */
object ThemeWrapper {
    @JvmStatic
    @Composable
    fun wrap(content: @Composable () -> Unit) {
        MaterialTheme(
            colorScheme = lightColorScheme(
                primary = Blue,
                onPrimary = Color.White,
                secondary = InkSoft,
                background = Page,
                onBackground = Ink,
                surface = Color.White,
                onSurface = Ink,
                onSurfaceVariant = InkSoft,
                outline = Line,
                error = Red,
            ),
            content = content,
        )
    }
}
