/*
 * Runs each download as a task on one daemon thread, so downloads wait in call order and every
 * callback fires on that thread.
 */
package com.ralbetec.jalnoren.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the download library (outside code): reads the URL with java.net on one background
 * thread into a temporary file, reports progress in whole percents, then moves it to the path.
 */
public final class DownloadManager {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "download");
        thread.setDaemon(true);
        return thread;
    });

    private DownloadManager() {}

    public static void download(String url, String path, DownloadCallback callback) {
        EXECUTOR.execute(() -> {
            if (url == null || url.isEmpty() || path.isEmpty()) {
                callback.onFailure("no url or path");
                return;
            }
            File target = new File(path);
            File part = new File(path + ".part");
            try {
                target.getParentFile().mkdirs();
                URLConnection connection = new URL(url).openConnection();
                long total = connection.getContentLengthLong();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int percent = 0;
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        // When the content length is unknown (-1) or 0, now stays 0 and onProgress
                        // is never called.
                        int now = total > 0 ? (int) (done * 100 / total) : 0;
                        if (now > percent) callback.onProgress(percent = now);
                    }
                }
                if (!part.renameTo(target)) throw new java.io.IOException("cannot move to " + path);
                callback.onSuccess(path);
            } catch (Exception e) {
                part.delete();
                callback.onFailure(String.valueOf(e.getMessage()));
            }
        });
    }
}
