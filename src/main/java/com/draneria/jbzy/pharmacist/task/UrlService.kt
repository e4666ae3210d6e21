/*
 * Declares the Retrofit call that refreshes the pharmacist login token with a PUT and returns the
 * raw response body as an Observable.
 */
package com.draneria.jbzy.pharmacist.task

import io.reactivex.rxjava3.core.Observable

import okhttp3.ResponseBody

import retrofit2.http.PUT
import retrofit2.http.Query

interface UrlService {
    /**
     * With encoded = true, Retrofit puts the token into the query as given and does not URL-encode
     * it.
     */
    @PUT("/system/api/pharmacist/refresh")
    fun refreshToken(
        @Query(value = "refreshToken", encoded = true) refreshToken: String?
    ): Observable<ResponseBody>
}
