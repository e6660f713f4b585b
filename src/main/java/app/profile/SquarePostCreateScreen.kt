package app.profile

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * square/post-create: text (at most 500 characters) and up to four images, each uploaded as soon as
 * it is picked; publishing goes to moderation and closes the page.
 */
@Composable
fun SquarePostCreateScreen(onBack: () -> Unit) {
    val viewModel: PostImageViewModel = hiltViewModel()
    val state by viewModel.state.collectAsState()
    val context = LocalContext.current
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        // Each image joins the draft before its upload starts; picks beyond four are dropped.
        for (uri in uris.take(4 - viewModel.state.value.images.size)) {
            val item = PostCreateImageItem(uri = uri)
            viewModel.state.update { it.copy(images = it.images + item) }
            viewModel.viewModelScope.launch { viewModel.upload(context, item) }
        }
    }
    val content = remember(state) {
        PostCreateContent(
            onBackClick = onBack,
            state = state,
            onPublishClick = { viewModel.viewModelScope.launch { PublishSquarePostAction(viewModel, viewModel.state.value, onBack)() } },
            onTextChange = { text -> if (text.length <= 500) viewModel.state.update { it.copy(content = text) } },
            onAddImage = { picker.launch("image/*") },
            onImageRemove = viewModel::removeImage,
        )
    }
    Scaffold { padding -> content(padding) }
}
