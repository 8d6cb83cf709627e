package com.jalnoren.utils

import android.media.SoundPool
import com.jalnoren.app.App

/** Short sound effects from raw resources, each loaded once and played when loaded. */
object SoundUtil {
    /**
     * Keys are raw resource ids. Values are the pool's sound ids, which are the keys of loaded,
     * waiting and streams.
     */
    private val soundIds = HashMap<Int, Int>()
    private val loaded = HashSet<Int>()
    private val waiting = HashMap<Int, Int>()
    private val streams = HashMap<Int, Int>()
    private val pool: SoundPool by lazy {
        // At most four effects sound at the same time.
        SoundPool.Builder().setMaxStreams(4).build().apply {
            setOnLoadCompleteListener { _, soundId, status ->
                if (status != 0) return@setOnLoadCompleteListener
                loaded += soundId
                // A play asked for before loading ends runs here. Only the last loop setting asked
                // for is kept.
                waiting.remove(soundId)?.let { loop -> play(soundId, loop) }
            }
        }
    }

    @JvmStatic
    fun get() = this

    /** Loads the effect ahead of its first play. */
    fun load(rawRes: Int): Int = soundIds.getOrPut(rawRes) { pool.load(App.get(), rawRes, 1) }

    /** Plays the effect once, or over and over when [loop] until stop(). */
    fun playEffect(rawRes: Int, loop: Boolean = false) {
        val soundId = load(rawRes)
        // In SoundPool a loop of -1 repeats until stopped, and 0 plays once.
        if (soundId in loaded) play(soundId, if (loop) -1 else 0) else waiting[soundId] = if (loop) -1 else 0
    }

    fun stop(rawRes: Int) {
        val soundId = soundIds[rawRes] ?: return
        waiting.remove(soundId)
        // Only the latest stream of each sound is kept, so stop reaches the most recent play.
        streams.remove(soundId)?.let { pool.stop(it) }
    }

    fun stopAll() {
        soundIds.keys.toList().forEach { stop(it) }
    }

    private fun play(soundId: Int, loop: Int) {
        streams[soundId] = pool.play(soundId, 1f, 1f, 1, loop, 1f)
    }
}
