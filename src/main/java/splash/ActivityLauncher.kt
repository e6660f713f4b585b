package splash

import android.app.Activity
import android.util.TypedValue

/**
 * The splash-screen install that must run before the activity's super.onCreate
 * (androidx.core.splashscreen's SplashScreen, which is not among the libraries served here).
 */
class ActivityLauncher(activity: Activity) {
    val launcher = Launcher(activity)

    class Launcher(private val activity: Activity) {
        /**
         * Switches the activity to the theme its splash theme names as postSplashScreenTheme. The
         * app's theme names none, so the activity keeps its theme.
         */
        fun start() {
            val attr = activity.resources.getIdentifier("postSplashScreenTheme", "attr", activity.packageName)
            val value = TypedValue()
            if (attr != 0 && activity.theme.resolveAttribute(attr, value, true) && value.resourceId != 0) {
                activity.setTheme(value.resourceId)
            }
        }
    }
}
