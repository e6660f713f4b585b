/*
 * One tab's route, label, and drawable ids for its unselected and selected icons.
 */
package app.profile

import androidx.annotation.DrawableRes

data class TabItem(val route: String, val label: String, @DrawableRes val iconRes: Int, @DrawableRes val selectedIconRes: Int)
