package com.jalnoren

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jalnoren.activity.HomeActivity
import com.jalnoren.app.App
import com.ralbetec.jalnoren.bbnetwork.FeedbackServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.net.URI
import java.time.Duration

/**
 * Starts the app in Robolectric (`mvn -B test -Dtest=AppStart`): the App, its feedback server (the
 * stand-in, on the port of the App's FEEDBACK_BASE_URL), then the launcher home activity; prints what
 * the screen shows at launch and once the home page is up, and saves them as
 * target/app-start-splash.png and target/app-start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
class AppStart {
    @Test
    fun start() {
        // Started before the activity, on the port of the FEEDBACK_BASE_URL meta-data, so it is
        // already listening when the app starts.
        val feedback = FeedbackServer.start(URI(App.getMetaData().getString("FEEDBACK_BASE_URL")).port)
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val screen = activity.window.decorView
        println("== at launch (the last view lies on top)\n" + describe(screen))
        save(screen, "target/app-start-splash.png")
        // One second of main-looper time lets the posted launch steps run, so the second snapshot
        // shows the home page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        println("== home page up\n" + describe(screen))
        save(screen, "target/app-start.png")
        feedback.stop()
    }

    private fun save(screen: View, path: String) {
        // The view must already be laid out. A zero width or height makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        // The directory must already exist. For PNG the quality of 100 is ignored.
        File(path).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved ${File(path).absolutePath} (${bitmap.width} x ${bitmap.height})")
    }

    private fun describe(view: View, depth: Int = 0): String {
        // A view that is not VISIBLE is skipped together with all its children.
        if (view.visibility != View.VISIBLE) return ""
        val text = (view as? TextView)?.text?.let { " \"$it\"" } ?: ""
        val line = "  ".repeat(depth) + view.javaClass.simpleName + " ${view.width}x${view.height}" + text + "\n"
        // Children are listed in child order, which is why the heading says the last view lies on
        // top.
        val children = (view as? ViewGroup)?.let { group -> (0 until group.childCount).joinToString("") { describe(group.getChildAt(it), depth + 1) } }
        return line + (children ?: "")
    }
}
