/*
 * Draft state for a square post; canSubmit needs non-blank content and no image still uploading,
 * so an empty image list passes.
 */
package app.profile

data class SquarePostCreateUiState(
    val content: String = "",
    val images: List<PostCreateImageItem> = emptyList(),
    val posting: Boolean = false
) {
    val canSubmit: Boolean
        get() = content.isNotBlank() && images.none { it.uploading }
}
