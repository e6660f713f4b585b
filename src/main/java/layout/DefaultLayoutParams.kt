package layout

import android.view.ViewGroup

/** The layout params ComponentActivity.setContent gives a new Compose view (androidx.activity keeps them private). */
object DefaultLayoutParams {
    val params = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
}
