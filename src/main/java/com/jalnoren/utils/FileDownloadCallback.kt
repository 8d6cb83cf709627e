package com.jalnoren.utils

import com.ralbetec.jalnoren.download.DownloadCallback

/** How a file download ends (onSuccess / onFailure) and how far it got (onProgress, in percent). */
interface FileDownloadCallback : DownloadCallback
