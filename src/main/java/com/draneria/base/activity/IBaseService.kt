/*
 * Declares Retrofit endpoints under the doctor prefix. Content lookups by type or id return raw
 * bodies, while the sign-status check is parsed into BaseEntity. Each call yields a cold RxJava
 * Observable that sends nothing until subscribed.
 */
package com.draneria.base.activity

import com.draneria.base.bean.BaseEntity

import io.reactivex.rxjava3.core.Observable

import okhttp3.ResponseBody

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface IBaseService {

    @GET("/cms/doctor/news/info")
    fun systemInfo(@Query("type") type: Int): Observable<ResponseBody>

    @GET("/hospital/doctor/pres/getCheckStatus/{id}")
    fun isSign(@Path("id") id: String): Observable<BaseEntity>

    @GET("/cms/doctor/know/info/{id}")
    fun helpInfo(@Path("id") id: String): Observable<ResponseBody>

    @POST("/cms/doctor/know/addCount/{id}")
    fun addCount(@Path("id") id: String): Observable<ResponseBody>
}
