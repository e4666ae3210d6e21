// Stand-in for Downloader's com.download.library.Extra (library not served): describes the download a
// result belongs to.
package com.download.library

import java.io.File

open class Extra internal constructor(
    /** The URL that was downloaded. */
    val url: String,
    /** The file the download was written to (or was to be written to, if it failed). */
    val file: File?
)
