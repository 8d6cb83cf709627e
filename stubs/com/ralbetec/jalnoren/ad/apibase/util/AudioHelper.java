package com.ralbetec.jalnoren.ad.apibase.util;

import android.media.MediaPlayer;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the ad SDK's AudioHelper (outside code): the ads' sound, one player per placement. */
public final class AudioHelper {
    private static final AudioHelper DEFAULT = new AudioHelper();
    private final Map<String, MediaPlayer> players = new HashMap<>();

    public static AudioHelper getDefault() {
        return DEFAULT;
    }

    /** Plays the sound file under the key; a file that cannot be played is left out. */
    public void play(String key, String path) {
        release(key);
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
            player.start();
            players.put(key, player);
        } catch (Exception e) {
            player.release();
        }
    }

    public void pause(String key) {
        MediaPlayer player = players.get(key);
        if (player != null && player.isPlaying()) player.pause();
    }

    public void start(String key) {
        MediaPlayer player = players.get(key);
        if (player != null && !player.isPlaying()) player.start();
    }

    public void release(String key) {
        MediaPlayer player = players.remove(key);
        if (player != null) player.release();
    }
}
