/*
 * Retrofit calls on the school service, each returned as an RxJava Observable: listing bound
 * passengers and requesting a confirmation code for a binding.
 */
package ru.lorririx.volga.api

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import ru.lorririx.volga.api.request.school.SchoolBindingsRequest
import ru.lorririx.volga.model.school.SnilsConfirmCode
import ru.lorririx.volga.model.school.SnilsPassenger

/**
 * School pass bindings (base URL: UrlFactory.urls.schoolUrl).
 */
interface SchoolApi {

    /**
     * The whole list arrives as one emitted item.
     */
    @GET("bindings")
    fun getBindings(): Observable<List<SnilsPassenger>>

    @POST("bindings/code")
    fun getConfirmationCode(@Body request: SchoolBindingsRequest): Observable<SnilsConfirmCode>
}
