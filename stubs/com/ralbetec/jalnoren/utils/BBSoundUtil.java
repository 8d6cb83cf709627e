package com.ralbetec.jalnoren.utils;

import android.content.Context;
import android.media.AudioManager;

import com.ralbetec.jalnoren.base.BBHelper;

/** Stand-in for the base library's sound helper (outside code): the system's key click. */
public final class BBSoundUtil {
    private static final BBSoundUtil INSTANCE = new BBSoundUtil();

    private BBSoundUtil() {}

    public static BBSoundUtil get() {
        return INSTANCE;
    }

    public void playClickSound() {
        Context context = BBHelper.getAppContext();
        if (context != null) {
            ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).playSoundEffect(AudioManager.FX_KEY_CLICK);
        }
    }
}
