/*
 * Provider contract for uploading one file or a list of files into a directory. Results come back
 * through one of two callback types. NewCallback has default bodies for onSuccessMore and
 * onSubscribe, so implementers only need onSuccess and onError. Callback must implement both
 * onSuccess overloads.
 */
package com.draneria.login_export.service

import com.alibaba.android.arouter.facade.template.IProvider
import com.draneria.login_export.entity.OSSEntity
import java.io.File

interface OSSService : IProvider {

    /**
     * @param file 需要上传文件
     * @param dir 目录
     * @param type 文件类型
     */
    fun upload(file: File, dir: String, type: Int, callback: NewCallback)

    /**
     * Only this overload gives type a default, so a caller that omits it must pass callback by
     * name.
     */
    fun upload(file: List<File>, dir: String, type: Int = 0, callback: NewCallback)


    interface NewCallback {
        fun onSuccess(entity: OSSEntity)
        fun onSuccessMore(list: MutableList<OSSEntity>) {}
        fun onError(error: String)
        fun onSubscribe() {}
    }

    /**
     * @param file 需要上传文件
     * @param dir 目录
     * @param type 文件类型
     */
    fun upload(file: File, dir: String, type: Int, callback: Callback)
    fun upload(file: File, dir: String, type: String, callback: Callback)

    fun upload(file: List<File>, dir: String, callback: Callback)

    interface Callback {
        fun onSuccess(url: String)
        fun onSuccess(entity: OSSEntity)
        fun onError(error: String)
        fun onSubscribe(){}
    }
}
