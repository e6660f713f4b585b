package app.start

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.obmevio.kxmysc.android.MainActivity
import java.io.File
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubs.server.KxServer

/**
 * The start command (README "Start the app"): the stand-in server, then App and MainActivity as the
 * host starts them; prints the first screen's texts, saves its screenshot, accepts the privacy
 * dialog and shows the next screen (sign-in).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StartApp {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun start() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.waitUntil(20_000) { compose.onAllNodes(hasText("允许")).fetchSemanticsNodes().isNotEmpty() }
            show(compose, scenario, "first-screen")
            compose.onNode(hasText("允许")).performClick()
            compose.waitUntil(20_000) { compose.onAllNodes(hasText("允许")).fetchSemanticsNodes().isEmpty() }
            compose.waitForIdle()
            show(compose, scenario, "sign-in-screen")
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    companion object {
        lateinit var server: KxServer

        /** Starts the stand-in server and points the app's settings (README "Settings") at it, before App starts. */
        @BeforeClass @JvmStatic
        fun startServer() {
            server = KxServer().start()
            System.setProperty("kx.apiBaseUrl", server.httpUrl)
            System.setProperty("kx.wsOrigin", server.wsUrl)
            System.setProperty("kx.updateManifestUrl", server.manifestUrl)
            // Any non-blank id starts the Getui stand-in, which needs no real one.
            System.setProperty("kx.getuiAppId", "kx-local")
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.shutdown()

        /** The texts of every Compose root (the activity and its dialogs), in tree order. */
        fun texts(compose: ComposeTestRule): List<String> {
            val out = mutableListOf<String>()
            fun walk(node: SemanticsNode) {
                node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
                node.children.forEach(::walk)
            }
            compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes(false).forEach(::walk)
            return out
        }

        /** Prints the visible texts and saves the activity window with its dialogs on top. */
        fun show(compose: ComposeTestRule, scenario: ActivityScenario<MainActivity>, name: String) {
            println("[start] $name texts: ${texts(compose)}")
            scenario.onActivity { activity ->
                val decor = activity.window.decorView
                val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                decor.draw(canvas)
                ShadowDialog.getShownDialogs().filter(Dialog::isShowing).forEach { dialog ->
                    val view = dialog.window!!.decorView
                    canvas.drawColor(Color.argb(0x66, 0, 0, 0))
                    canvas.save()
                    canvas.translate((decor.width - view.width) / 2f, (decor.height - view.height) / 2f)
                    view.draw(canvas)
                    canvas.restore()
                }
                val file = File("target/start/$name.png").absoluteFile
                file.parentFile.mkdirs()
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("[start] $name screenshot: $file")
            }
        }
    }
}
