/*
 * Builds a profile dress-up screen whose nickname, signature, gender and avatar live in remembered
 * state inside ProfileDressUpRoute. Tapping the avatar opens the system content picker, and a
 * picked image replaces avatarUri. Each field is wrapped in FieldBlock, which puts a small label
 * over its content. The text fields use UnderlinedInput, a bordered BasicTextField that draws a
 * placeholder while its value is empty. The save button shows a snackbar through a coroutine scope
 * tied to the composition, and an outer Box layers the snackbar host over the whole screen.
 */
package app.profile

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.component.GroveGlassCard
import app.ui.component.GroveTopBar
import app.theme.AppColors
import kotlinx.coroutines.launch

/**
 * Each option pairs a shown label with the value stored in gender, and chip selection compares
 * against value, so values must be distinct or several chips light up at once.
 */
val genderOptions = listOf(
    GenderOption("男", "male"),
    GenderOption("女", "female"),
    GenderOption("保密", "secret")
)

@Composable
fun ProfileDressUpRoute(onBack: () -> Unit) {
    // These are starting values, not placeholders, so a field's placeholder only shows once the
    // user clears it; plain remember keeps edits across recomposition but not across configuration
    // change.
    var nickname by remember { mutableStateOf("摸鱼小叶子") }
    var signature by remember { mutableStateOf("今天也要温柔地对待自己，喝杯水再开工～") }
    // This matches the third option's value, so that chip starts selected; a value absent from
    // genderOptions would leave no chip selected.
    var gender by remember { mutableStateOf("secret") }
    var avatarUri by remember { mutableStateOf<Uri?>(null) }
    val snackbarHostState = remember { SnackbarHostState() }
    // The scope is cancelled when this composable leaves the composition, which also cancels a
    // snackbar still being shown.
    val scope = rememberCoroutineScope()
    // A cancelled pick delivers null, which keeps any avatar chosen earlier.
    val pickAvatar = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) avatarUri = uri
    }

    // The outer Box lets the SnackbarHost float above the Column instead of taking a place in its
    // layout.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF0F7FB))
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            GroveTopBar(title = "装扮中心", onBack = onBack)
            // weight(1f) gives this area all height left after the top bar and bottom bar, so only
            // the fields scroll while the save bar stays pinned.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 18.dp, vertical = 12.dp)
            ) {
                GroveGlassCard(cornerRadius = 28.dp) {
                    // The card holds its content in a Box; the Column puts the fields one below another.
                    Column(modifier = Modifier.padding(16.dp)) {
                        // The MIME filter limits the picker to images.
                        AvatarPreview(avatarUri = avatarUri, onClick = { pickAvatar.launch("image/*") })
                        Spacer(modifier = Modifier.height(20.dp))
                        FieldBlock(label = "昵称") {
                            UnderlinedInput(
                                value = nickname,
                                onValueChange = { nickname = it },
                                placeholder = "输入昵称",
                                minHeight = 48.dp
                            )
                        }
                        Spacer(modifier = Modifier.height(20.dp))
                        FieldBlock(label = "签名") {
                            UnderlinedInput(
                                value = signature,
                                onValueChange = { signature = it },
                                placeholder = "写点超有感觉的语录",
                                minHeight = 96.dp,
                                singleLine = false
                            )
                        }
                        Spacer(modifier = Modifier.height(20.dp))
                        FieldBlock(label = "性别") {
                            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                                // Clicking an already selected chip sets the same value again, so
                                // there is no way back to no selection.
                                genderOptions.forEach { option ->
                                    FilterChip(
                                        selected = gender == option.value,
                                        onClick = { gender = option.value },
                                        label = { Text(option.label) }
                                    )
                                }
                            }
                        }
                    }
                }
                Spacer(modifier = Modifier.height(20.dp))
            }
            // Bottom bar fades from transparent into the page so the button floats above the content
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Brush.verticalGradient(listOf(Color.Transparent, Color(0xEBF9FCFF))))
                    .padding(horizontal = 18.dp, vertical = 12.dp)
            ) {
                // showSnackbar suspends until the snackbar is dismissed or times out, so it runs
                // in scope.launch rather than in the click handler itself.
                Button(
                    onClick = {
                        scope.launch { snackbarHostState.showSnackbar("装扮已保存（mock）") }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp),
                    shape = RoundedCornerShape(20.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AppColors.primary,
                        contentColor = Color.White
                    )
                ) {
                    Text("保存装扮")
                }
            }
        }
        // The bottom bar is a 48dp button plus 12dp padding above and below, 72dp in all, so 80dp
        // places the snackbar just above it.
        SnackbarHost(
            snackbarHostState,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 80.dp)
        )
    }
}

@Composable
fun FieldBlock(label: String, content: @Composable () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(label, color = AppColors.textSecondary, fontSize = 12.sp, modifier = Modifier.padding(bottom = 8.dp))
        content()
    }
}

/**
 * minHeight is only a floor, so a multi-line field grows past it as the text wraps.
 */
@Composable
@JvmName("UnderlinedInput")
fun UnderlinedInput(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    minHeight: Dp,
    singleLine: Boolean = true
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        color = Color(0xFFF6FAFE),
        border = BorderStroke(1.dp, Color(0x264A8DB7))
    ) {
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = minHeight)
                .padding(horizontal = 14.dp, vertical = 12.dp),
            singleLine = singleLine,
            textStyle = TextStyle(color = AppColors.textSecondary, fontSize = 16.sp),
            decorationBox = { inner ->
                Column {
                    // The placeholder shows only when value is exactly empty, so a single space
                    // hides it; being in a Column, it sits above the text line rather than over
                    // it.
                    if (value.isEmpty()) {
                        Text(placeholder, color = AppColors.textSecondary.copy(alpha = 0.5f), fontSize = 14.sp)
                    }
                    inner()
                }
            }
        )
    }
}
