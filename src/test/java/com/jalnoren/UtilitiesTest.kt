/*
 * Exercises three utility helpers under Robolectric. The first copies a local file URL into a
 * named folder and skips the copy when the file is already there. The second steps an ImageView
 * through drawable ids on the main looper. The third writes game logs only while the application
 * info carries the debuggable flag. Each test calls its helper directly and asserts on the
 * callbacks, the copied file or the shadow log.
 */
package com.jalnoren

import android.app.Activity
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.os.Looper
import android.widget.ImageView
import com.jalnoren.utils.BBCommonHelp
import com.jalnoren.utils.BBLogUtil
import com.jalnoren.utils.frameanimation.AnimationsContainer
import com.jalnoren.utils.frameanimation.FramesSequenceAnimation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class UtilitiesTest {
    @Test
    fun downloadFileFetchesAFileUrlOnceThenFindsTheFile() {
        // A known 20,000-byte pattern, where byte i is i mod 256 as a signed byte, so the copy can
        // be compared byte for byte.
        val source = File.createTempFile("level", ".bin").apply { writeBytes(ByteArray(20_000) { it.toByte() }) }
        val url = source.toURI().toString()
        val status = ArrayList<String>()
        val finished = CountDownLatch(1)
        var path = ""
        // The status list is guarded because the first download may report from another thread;
        // the latch releases once the success callback hands back the path.
        BBCommonHelp.downloadFile("levels", url, "level", { path = it; finished.countDown() }, { synchronized(status) { status += it } })
        assertTrue(finished.await(10, TimeUnit.SECONDS))
        // The copy keeps the source file's name inside the folder named by the first argument.
        assertTrue(path.endsWith("/levels/" + source.name))
        assertEquals(source.readBytes().toList(), File(path).readBytes().toList())
        assertTrue(status.any { it == "level 下载进度：100%" })

        // This second call uses the same folder and URL, and nothing is awaited, so the success
        // callback must run before downloadFile returns. It must give the same path, and the last
        // status must be the fixed message this call reports for an existing file.
        status.clear()
        var again = ""
        BBCommonHelp.downloadFile("levels", url, "level", { again = it }, { status += it })
        assertEquals(path, again)
        assertEquals("level 文件已存在", status.last())
    }

    @Test
    fun frameAnimationPlaysEachFrameOnceThenReportsStop() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = ImageView(activity).also { activity.setContentView(it) }
        val frames = intArrayOf(android.R.drawable.star_big_on, android.R.drawable.star_big_off, android.R.drawable.star_big_on)
        val shown = ArrayList<Int>()
        var stops = 0
        val animation = FramesSequenceAnimation(view, frames, 10)
        animation.setAnimationListener(object : AnimationsContainer.OnAnimationListener {
            override fun onAnimationRepeat() = throw AssertionError("a one-shot animation does not repeat")
            override fun AnimationStopped() { stops++ }
            override fun onUpdate(frameRes: Int, bitmap: Bitmap?) { shown += frameRes }
        })
        // Starting twice must not double the run: the test expects exactly the three frames once
        // and a single stop callback.
        animation.start()
        animation.start()
        // Advances the main looper two seconds so every posted frame step and the stop callback
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(frames.toList(), shown)
        assertEquals(1, stops)
    }

    @Test
    fun gameLogWritesOnlyInDebugMode() {
        val info = RuntimeEnvironment.getApplication().applicationInfo
        // gameLog reads FLAG_DEBUGGABLE from the live application info at each call, so toggling
        // the flag switches logging. Only the first message reaches tag Game|farm, prefixed by the
        // second argument ("load level 2 loaded").
        info.flags = info.flags or ApplicationInfo.FLAG_DEBUGGABLE
        BBLogUtil.gameLog("level 2 loaded", "load", "farm")
        info.flags = info.flags and ApplicationInfo.FLAG_DEBUGGABLE.inv()
        BBLogUtil.gameLog("level 3 loaded", "load", "farm")
        assertEquals(listOf("load level 2 loaded"), ShadowLog.getLogsForTag("Game|farm").map { it.msg })
    }
}
