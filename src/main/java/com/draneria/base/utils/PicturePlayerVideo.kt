/*
 * Previews a picked video by opening PictureActivity with a one-item list holding the video's
 * path, once realPath is found non-empty.
 */
package com.draneria.base.utils

import android.content.Context
import android.content.Intent
import android.os.Build
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnVideoSelectedPlayCallback
import com.draneria.common_ui.PictureActivity
import com.draneria.common_ui.model.PictureEntity
import com.draneria.utils.show

/**
 * 自定义预览视频
 */
class PicturePlayerVideo(val context: Context) : OnVideoSelectedPlayCallback<LocalMedia> {

    override fun startPlayVideo(data: LocalMedia?) {
        if (data?.realPath.isNullOrEmpty()) {
            "视频地址无效".show()
            return
        }
        // From Android Q the entity gets androidQToPath, below it realPath; a null falls back to
        // an empty string.
        val list = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mutableListOf(PictureEntity(data?.androidQToPath ?: ""))
        } else {
            mutableListOf(PictureEntity(data?.realPath ?: ""))
        }
        Intent(context, PictureActivity::class.java).apply {
            putExtras(PictureActivity.getParams(list))
            context.startActivity(this)
        }
    }

}
