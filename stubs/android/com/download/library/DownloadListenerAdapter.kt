// Stand-in for Downloader's com.download.library.DownloadListenerAdapter (library not served): receives
// the result of an enqueued download on the main thread.
package com.download.library

import android.net.Uri

open class DownloadListenerAdapter {
    /**
     * [throwable] is null on success, when [path] is the downloaded file's Uri. Returning true means
     * the result is handled, so the downloader does not open the file itself.
     */
    open fun onResult(throwable: Throwable?, path: Uri?, url: String, extra: Extra?): Boolean = false
}
