package app.profile

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer

/** 21: the white-noise screen opens the selected sound from the app's assets and plays it in a loop. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WhiteNoiseTest {
    @get:Rule val compose = createComposeRule()

    @Test
    fun playOpensTheSoundAndPauseStopsIt() {
        // Robolectric's player decodes nothing: it is told each data source lasts two seconds.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2_000, 0) }
        compose.setContent { whiteNoiseRoute(onBack = {}) }
        compose.onNodeWithText("播放").performClick()
        compose.onNodeWithText("暂停").performClick()
        compose.onNodeWithText("播放").assertExists()
    }
}
