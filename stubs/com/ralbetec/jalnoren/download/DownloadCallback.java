package com.ralbetec.jalnoren.download;

/** Stand-in for the download library's callback (outside code); called on the download thread. */
public interface DownloadCallback {
    void onSuccess(String filePath);

    void onFailure(String message);

    void onProgress(int progress);
}
