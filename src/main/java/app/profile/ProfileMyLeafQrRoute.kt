/*
 * Reads UserViewModel's mutableState, builds a QR bitmap from state.scanUrl, and shows name, id,
 * link and bitmap in one column. Events from the view model are collected into a local message
 * line. The save button hands the same bitmap that is drawn to saveQr. Loading starts once when
 * the route enters composition.
 */
package app.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.theme.AppColors
import app.ui.navigation.NavigationLambda
import app.util.qrCodeBitmap

/**
 * My card ("profile/my-leaf-qr"): loads me through [ScanProfileLoader] and shows my name, id and
 * the scan link others open to find me (and its QR code, which "保存二维码" saves), or the hint
 * while it is missing.
 */
@Composable
fun profileMyLeafQrRoute(onBack: () -> Unit) {
    val viewModel: UserViewModel = hiltViewModel()
    val state by viewModel.mutableState.collectAsState()
    // Runs once on entry, and ScanProfileLoader fills the state the rest of the screen reads.
    LaunchedEffect(Unit) { ScanProfileLoader(viewModel).load() }
    val context = LocalContext.current
    // Remembered against scanUrl, so the bitmap is rebuilt only when the link changes. A blank
    // link gives null, which hides both the image and the save button.
    val qr = remember(state.scanUrl) { state.scanUrl.takeIf { it.isNotBlank() }?.let { qrCodeBitmap(it) } }
    // SaveBitmapJob (NavigationLambda 21) reports the save through the view model's events.
    val saveQr = NavigationLambda(21, viewModel, context)
    // Holds the latest event text; it survives recomposition but not leaving the screen.
    var message by remember { mutableStateOf<String?>(null) }
    // Any event that is not a String sets message to null and clears the line, rather than keeping
    // the old text.
    LaunchedEffect(viewModel) { viewModel.events.collect { message = it as? String } }
    Column(modifier = Modifier.fillMaxSize().background(AppColors.background)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onBack) { Text("返回") }
            Text("我的二维码", color = AppColors.titleText, fontSize = 18.sp)
        }
        Column(modifier = Modifier.padding(16.dp)) {
            Text(state.nickName, color = AppColors.textPrimary, fontSize = 18.sp)
            // Zero or negative ids are treated as not loaded, and the line is left out.
            if (state.userId > 0) Text("ID: ${state.userId}", color = AppColors.textTertiary, fontSize = 13.sp)
            qr?.let { Image(it.asImageBitmap(), contentDescription = "我的二维码", modifier = Modifier.size(240.dp)) }
            // While scanUrl is blank, loadHint takes its place, so exactly one of the two is
            // shown.
            Text(state.scanUrl.ifBlank { state.loadHint }, color = AppColors.textPrimary, fontSize = 14.sp)
            // The button appears only when a bitmap exists, and it passes the remembered bitmap
            // shown above.
            if (qr != null) Button(onClick = { saveQr(qr) }) { Text("保存二维码") }
            message?.let { Text(it, color = AppColors.textTertiary, fontSize = 13.sp) }
            // The error shows below the message line, and both can appear at once.
            state.error?.let { Text(it, color = AppColors.error, fontSize = 13.sp) }
        }
    }
}
