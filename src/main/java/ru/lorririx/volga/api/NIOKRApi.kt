package ru.lorririx.volga.api

import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query
import ru.lorririx.volga.model.Vehicle

/**
 * Vehicles near a point, for paying by location (base URL: UrlFactory.urls.niokrUrl).
 */
interface NIOKRApi {

    @GET("vehicles/nearby")
    fun getVehicles(@Query("lat") latitude: Double, @Query("lng") longitude: Double): Observable<List<Vehicle>>
}
