/*
 * Describes one picked post image: its URI, upload flag, returned URLs and size.
 */
package app.profile

import android.net.Uri

data class PostCreateImageItem(
    val uri: Uri,
    val uploading: Boolean = true,
    val originUrl: String = "",
    val thumbUrl: String = "",
    val width: Int = 0,
    val height: Int = 0,
)
