package ru.lorririx.volga.api

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import ru.lorririx.volga.api.request.RegisterApproveRequest
import ru.lorririx.volga.api.request.RegisterRequest
import ru.lorririx.volga.model.auth.AuthResponse
import ru.lorririx.volga.model.auth.Credentials

/**
 * Sign-up by phone (base URL: UrlFactory.urls.authUrl): a code is sent, then approved for the credentials.
 */
interface AuthApi {

    @POST("register")
    fun register(@Body request: RegisterRequest): Observable<AuthResponse>

    @POST("register/approve")
    fun registerApprove(@Body request: RegisterApproveRequest): Observable<Credentials>
}
