package app.icons

import androidx.compose.ui.graphics.vector.ImageVector

/** Icons built on first use and kept (ChatScreenLambdas: the add icon and the send icon). */
object IconCache {
    var labelTextStyle: ImageVector? = null
    var defaultStyle: ImageVector? = null
}
