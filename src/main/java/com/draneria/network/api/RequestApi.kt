package com.draneria.network.api

import io.reactivex.rxjava3.core.Observable
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Generic requests on a path relative to the base URL; the raw body is left to the caller.
 */
interface RequestApi {

    /** GET with the map as query parameters. */
    @GET
    fun get(@Url url: String, @QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<ResponseBody>

    /** POST with the map as a JSON body. */
    @POST
    fun post(@Url url: String, @Body params: Map<String, @JvmSuppressWildcards Any>): Observable<ResponseBody>

    /** POST with a body built by the caller (JSON or multipart). */
    @POST
    fun post(@Url url: String, @Body body: RequestBody): Observable<ResponseBody>

    /** POST with the map as form fields. */
    @FormUrlEncoded
    @POST
    fun formPost(@Url url: String, @FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<ResponseBody>
}
