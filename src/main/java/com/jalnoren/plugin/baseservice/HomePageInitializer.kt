package com.jalnoren.plugin.baseservice

import com.jalnoren.baseservice.R
import com.jalnoren.utils.SoundUtil

/** Work done when the home page is created. */
object HomePageInitializer {
    /** Loads the no-network sound, so that the first playNoNet plays at once. */
    fun init() {
        // Only loads; nothing is played here.
        SoundUtil.get().load(R.raw.no_net)
    }
}
