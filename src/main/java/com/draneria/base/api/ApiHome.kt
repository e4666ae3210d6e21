/*
 * Declares Retrofit endpoints for pharmacist articles and file uploads. Every call returns an
 * RxJava Observable of the raw ResponseBody, so parsing is left to the subscriber. The id argument
 * fills the {id} path segment, type and dir are sent as query parameters, and the multipart parts
 * form the request body.
 */
package com.draneria.base.api

import io.reactivex.rxjava3.core.Observable

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiHome {
    /**
     * 药师-文章详情
     */
    @GET("/cms/phar/article/infoPharmacistArticle/{id}")
    public fun articleInfo(
        @Path("id") id: String
    ): Observable<ResponseBody>

    /**
     *
     * 药师-删除文章
     */
    @POST("/cms/phar/article/deleteArticle/{id}")
    public fun deleteArticle(
        @Path("id") id: String
    ): Observable<ResponseBody>
    /**
     * 上传文件
     * @param type 类型
     */
    @Multipart
    @POST("/system/m/ct/oss/upload")
    fun uploadFile(
        @Query("type") type: Int,
        @Part partList: @JvmSuppressWildcards List<MultipartBody.Part>
    ): Observable<ResponseBody>
    /**
     * 批量上传文件
     * @param type 类型
     * @param dir 目录
     */
    @Multipart
    @POST("/system/m/ct/oss/upload-batch")
    fun uploadMoreFile(
        @Query("type") type: Int,
        @Query("dir") dir: String,
        @Part partList: @JvmSuppressWildcards List<MultipartBody.Part>
    ): Observable<ResponseBody>

}
