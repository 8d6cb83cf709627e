/*
 * Retrofit definition for posting feedback. The caller builds the RequestBody, and the RxJava
 * Observable emits the full Response, so the HTTP status stays visible.
 */
package com.ralbetec.jalnoren.subscribe2.api

import com.ralbetec.jalnoren.bbnetwork.BBListResponse
import com.ralbetec.jalnoren.subscribe2.bean.SubscribeConstants
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface SubscribeService {
    @POST(SubscribeConstants.Url.VIP_FEEDBACK_ADD)
    fun postFeedback(@Body body: RequestBody): Observable<Response<BBListResponse<Any>>>

}
