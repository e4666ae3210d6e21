package com.draneria.common_ui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One picture or video for PictureActivity: its URL or local path.
 */
@Parcelize
data class PictureEntity(val url: String) : Parcelable
